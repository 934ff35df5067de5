package com.telvivik.player.data.hide

import app.channels.normalize
import app.device.CategoryTag
import app.device.CountryMapper
import com.telvivik.player.data.local.dao.CategoryStatRow
import java.util.Locale

/**
 * Pure classification helpers for the hide-management screen: bucket
 * per-category object counts into country (geo) and other tag groups.
 */
object HideCatalog {

    const val KIND_LIVE = "LIVE"
    const val KIND_SERIES = "SERIES"
    const val KIND_VOD = "VOD"

    /**
     * Minimum number of categories a non-country tag needs to be listed
     * (a hidden tag is listed regardless).
     */
    const val MIN_OTHER_TAG_CATEGORIES = 2

    /**
     * The order here is the order callers get back from getKinds; it differs from the order the
     * constants are declared in.
     */
    private val KINDS: List<String> = listOf(KIND_LIVE, KIND_VOD, KIND_SERIES)

    fun getKinds(): List<String> = KINDS

    /**
     * Whether a category name matches the manager search: the
     * [normalize]d name must contain [query]; an empty query matches
     * everything.
     */
    fun matchesQuery(name: String, query: String): Boolean {
        if (query.isEmpty()) return true
        return normalize(name).contains(query)
    }

    /**
     * Folds the per-category counts of each media kind into one summary
     * per detected tag, summing categories and LIVE/VOD/SERIES object
     * counts.
     *
     * Hidden country rules whose tag has no current category are also
     * offered so they can be unhidden from the manager.
     *
     * Country tags come first; other tags follow only when they hold at
     * least [MIN_OTHER_TAG_CATEGORIES] categories or are hidden. Each part
     * is sorted by name, case-insensitively.
     */
    fun buildCategorySummaries(
        liveVodSeries: Map<String, List<CategoryStatRow>>,
        ruleSet: HideRuleSet
    ): List<TagSummary> {
        val locale = Locale.getDefault()
        val countryTagAccum = LinkedHashMap<String, CountryCategoryCounts>()
        for ((kind, rows) in liveVodSeries) {
            for (row in rows) {
                // Rows whose name yields no tag are skipped, so they count toward no summary.
                val tag = CountryMapper.detectCountryTag(row.name) ?: continue
                // Keyed by tag code, so the same tag found in LIVE, VOD and SERIES rows folds into
                // one accumulator.
                val acc = countryTagAccum.getOrPut(tag.code) {
                    CountryCategoryCounts(tag)
                }
                // Counts every matching row of every kind, so a tag present in three kinds gets 3
                // here.
                acc.cats = acc.cats + 1
                // A kind other than the three constants still adds to cats but to no object total.
                when (kind) {
                    KIND_LIVE -> acc.live = acc.live + row.count
                    KIND_VOD -> acc.vod = acc.vod + row.count
                    KIND_SERIES -> acc.series = acc.series + row.count
                }
            }
        }
        // Hidden country rules without any current category: the tag keeps
        // the rule key, and whether it is a country is detected from a
        // synthetic category name.
        ruleSet.rules
            .filter { it.level == "COUNTRY" && it.hidden && !countryTagAccum.containsKey(it.ruleKey) }
            .forEach { rule ->
                val isCountry = CountryMapper.detectCountryTag("${rule.ruleKey}| x")?.isCountry ?: false
                // These entries start with all counts at 0, so a hidden non-country tag is kept
                // below only because it is hidden.
                countryTagAccum[rule.ruleKey] = CountryCategoryCounts(CategoryTag(rule.ruleKey, isCountry))
            }
        val summaries = countryTagAccum.values.map { acc ->
            TagSummary(
                code = acc.tag.code,
                name = CountryMapper.displayName(acc.tag.code, locale),
                isCountry = acc.tag.isCountry,
                categories = acc.cats,
                live = acc.live,
                movies = acc.vod,
                series = acc.series,
                hidden = ruleSet.isCountryHidden(acc.tag.code),
                keptCategories = ruleSet.countHiddenCategoriesInCountry(acc.tag.code),
                firstRank = 0,
            )
        }
        // A non-country tag with one category is dropped unless hidden; with
        // MIN_OTHER_TAG_CATEGORIES = 2, a tag in 1 LIVE and 1 VOD category passes.
        return summaries.filter { it.isCountry }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }) +
            summaries.filter { !it.isCountry && (it.categories >= MIN_OTHER_TAG_CATEGORIES || it.hidden) }
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
    }
}

/** Accumulator for one tag while folding categories. */
private class CountryCategoryCounts(val tag: CategoryTag) {
    var cats: Int = 0
    var live: Int = 0
    var vod: Int = 0
    var series: Int = 0
}
