package com.telvivik.player.data.metadata

import java.util.Locale
import kotlin.math.abs

/**
 * Scores IMDb suggestion title results against a local playlist item name and
 * release year.
 *
 * Matching heuristic:
 *  1. Normalize both sides with [normalizeTitle].
 *  2. Exact normalised title equality scores highest (100).
 *  3. Token overlap ratio scores proportionally (up to 90).
 *  4. Year proximity bonus: ±1 year = +8 pts, exact = +22, beyond = -45.
 *
 * Accept threshold: 78.
 */
object TitleMatcher {

    private const val ACCEPT_SCORE = 78

    // IMDb type sets per media-shape.
    private val MOVIE_TYPES = setOf("movie", "video", "tvMovie", "short")
    private val SERIES_TYPES = setOf("tvSeries", "tvMiniSeries")

    /**
     * Returns the best-matching [ImdbTitle] result for [itemTitle] + [releaseYear],
     * or null when no result meets the accept threshold.
     *
     * @param results All suggestion results from one Suggestion search.
     * @param itemTitle The playlist item name.
     * @param releaseYear The item's release year, or null when unknown.
     * @param isSeries True for series/anime items — filters to series types only.
     */
    @JvmStatic
    fun findBestMatch(
        results: List<ImdbTitle>,
        itemTitle: String,
        releaseYear: Int?,
        isSeries: Boolean,
    ): ImdbTitle? {
        val normalTitle = normalizeTitle(itemTitle)
        if (normalTitle.isBlank()) return null

        val allowedTypes = if (isSeries) SERIES_TYPES else MOVIE_TYPES

        return results
            .filter { result ->
                result.id != null &&
                    (result.type == null || result.type in allowedTypes)
            }
            .mapNotNull { result ->
                val candidates = listOfNotNull(result.primaryTitle, result.originalTitle)
                    .map(::normalizeTitle)
                    .filter { !it.isBlank() }
                // Results without a usable title are not scored.
                val bestTitleScore = candidates.maxOfOrNull { titleSimilarity(it, normalTitle) }
                    ?: return@mapNotNull null

                val year = result.startYear
                val yearBonus = if (releaseYear == null || year == null) 0
                    else when {
                        year == releaseYear -> 22
                        abs(year - releaseYear) == 1 -> 8
                        else -> -45
                    }

                result to (bestTitleScore + yearBonus)
            }
            .maxByOrNull { it.second }
            ?.takeIf { it.second >= ACCEPT_SCORE }
            ?.first
    }


    @JvmStatic
    fun normalizeTitle(raw: String): String =
        raw.lowercase(Locale.ROOT)
            .replace('&', ' ')
            .replace(Regex(""), " ")
            .replace(Regex("""\b(the|a|an)\b"""), " ")
            .replace(Regex(""), " ")
            .trim()

    /**
     * Token overlap (shared tokens over all tokens) scaled to [0..90];
     * identical strings score 100.
     */
    @JvmStatic
    fun titleSimilarity(a: String, b: String): Int {
        if (a == b) return 100
        val tokensA = a.split(*charArrayOf()).toSet()
        val tokensB = b.split(*charArrayOf()).toSet()
        if (tokensA.isEmpty() || tokensB.isEmpty()) return 0
        val tokensInBoth = tokensA.intersect(tokensB).size.toFloat()
        val tokensInEither = tokensA.union(tokensB).size
        return (tokensInBoth / tokensInEither * 90).toInt()
    }
}
