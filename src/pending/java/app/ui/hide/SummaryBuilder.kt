/*
 * Turns hide and arrange repository state, playlist country flags and app categories into screen
 * models. buildManageChanges diffs saved baseline snapshots against the current rules and edits to
 * produce counts. buildCountriesUi ranks country summaries by move order, then applies the status
 * filter. buildCategoryRows drops empty categories, extends names and applies the locked-content
 * setting. The methods keep no shared state, so they can run in any order.
 */
package app.ui.hide

import com.telvivik.player.data.arrange.ArrangeChanges
import com.telvivik.player.data.arrange.ContentArrangeRepository
import com.telvivik.player.data.hide.ContentHideRepository
import com.telvivik.player.data.hide.HideCatalog
import com.telvivik.player.data.hide.HideChanges
import com.telvivik.player.data.local.entity.ContentEditEntity
import com.telvivik.player.data.local.entity.HideRuleEntity
import app.data.model.AppSettings
import app.data.model.Category

/** Projections of repository state onto screen-ready UI models — pure mapping (no further suspends). */
internal class SummaryBuilder {

    /** "What changed" model: hidden-vs-shown and moved-vs-renamed from baseline-vs-current. */
    suspend fun buildManageChanges(
        baseline: List<HideRuleEntity>?,
        hideRepo: ContentHideRepository,
        arrangeBaseline: List<ContentEditEntity>?,
        arrangeRepo: ContentArrangeRepository,
    ): ManageChanges {
        // A null baseline means no snapshot was taken, so both counts are zero and the repository
        // is not read.
        val hide = if (baseline == null) HideChanges(0, 0) else {
            val cur = hideRepo.rules()
            // Rules are keyed by level, kind and ruleKey; for duplicate keys the last rule's
            // hidden flag wins.
            val before = baseline.associate { Triple(it.level, it.kind, it.ruleKey) to it.hidden }
            val after = cur.associate { Triple(it.level, it.kind, it.ruleKey) to it.hidden }
            var hidden = 0; var shown = 0
            (before.keys + after.keys).forEach { key ->
                val b = before[key]; val a = after[key]
                if (b != a) {
                    // A key present on only one side has a null flag there. For example, b=true
                    // and a=null (a hide rule removed) counts as shown, while b=false and a=null
                    // counts as hidden.
                    if (a == true || (a != false && b != true)) hidden++ else shown++
                }
            }
            HideChanges(hidden, shown)
        }

        val arrange = if (arrangeBaseline == null) ArrangeChanges(0, 0) else {
            val cur = arrangeRepo.edits()
            // The key is a list so that key[0] is always the op string; duplicate keys keep the
            // last edit.
            val before = arrangeBaseline.associateBy { listOf(it.op, it.level, it.kind, it.itemKey) }
            val after = cur.associateBy { listOf(it.op, it.level, it.kind, it.itemKey) }
            var moved = 0; var renamed = 0
            (before.keys + after.keys).forEach { key ->
                val b = before[key]; val a = after[key]
                // A key missing on either side is always a change. Otherwise RENAME compares
                // customName, MOVE compares seq and any other op compares position.
                val changed = when {
                    b == null || a == null -> true
                    key[0] == "RENAME" -> b.customName != a.customName
                    key[0] == "MOVE" -> b.seq != a.seq
                    else -> b.position != a.position
                }
                // Every changed op other than RENAME, including unknown ones, is counted as moved.
                if (changed) if (key[0] == "RENAME") renamed++ else moved++
            }
            ArrangeChanges(moved, renamed)
        }

        return ManageChanges(hide.hidden, hide.shown, arrange.moved, arrange.renamed)
    }

    /** Projects playlist countries onto the countries UI: moved countries first in their Move order, then the rest;
     *  the filter preserves that order. */
    suspend fun buildCountriesUi(
        countries: Map<String, Boolean>,
        hideRepo: ContentHideRepository,
        filters: Map<ChannelSelection, ListFilter>,
        arrangeRepo: ContentArrangeRepository,
    ): CountriesUi {
        val f = filters[ChannelSelection.COUNTRIES] ?: ListFilter()
        // Until the countries map holds every catalog kind, only a computing placeholder with the
        // filter is returned.
        if (!countries.keys.containsAll(HideCatalog.kinds)) return CountriesUi(computing = true, filter = f)
        // Order = the order countries were moved in; a filter preserves it.
        val order = arrangeRepo.firstCountries()
        // Ranks start at 1 so that 0 can mean "not moved". For example, order [FR, DE] gives FR=1
        // and DE=2; a code listed twice keeps its later rank.
        val rank = order.withIndex().associate { (i, code) -> code to i + 1 }
        val base = HideCatalog.buildCategorySummaries(countries, hideRepo)
            .map { it.copy(firstRank = rank[it.code] ?: 0) }
        // sortedBy is stable, and unmoved countries keep the order from buildCategorySummaries.
        val presentSorted = base.filter { it.firstRank > 0 }.sortedBy { it.firstRank }
        val notYet = base.filter { it.firstRank == 0 }
        val all = presentSorted + notYet
        val list = all.filter { when (f.status) { ListStatus.ALL -> true; ListStatus.SHOWN -> !it.isHidden; ListStatus.HIDDEN -> it.isHidden } }
        // The totals count the whole unfiltered list, so they do not change with the status
        // filter.
        return CountriesUi(computing = false, categories = all, visibleCategories = list, total = all.count { !it.isHidden }, hidden = all.count { it.isHidden }, filter = f)
    }

    /**
     * Flatten to app [Category] rows. Empty categories are dropped; with more than one playlist the name gets
     * " · <playlist>" appended. Locked categories are flagged, and dropped when locked content is hidden.
     */
    suspend fun buildCategoryRows(
        out: List<Category>,
        locked: Set<String>,
        playlists: List<*>,
        settings: AppSettings,
    ): List<Category> {
        val multiRoot = playlists.size > 1
        val rows = out.filter { it.channelCount > 0 }.map { c ->   // drop empty categories
            val isLocked = c.id in locked
            val displayName = if (multiRoot) {
                val root = c.playlistName
                // For example, "News" from playlist "Home" becomes "News · Home"; a blank playlist
                // name leaves the name as it is.
                if (root.isNullOrBlank()) c.name else "${c.name} · $root"
            } else {
                c.name
            }

            c.copy(
                name = displayName,
                isLocked = isLocked,
            )
        }

        // Locked rows are removed only when both settings are on; otherwise they stay, flagged
        // through isLocked.
        return if (settings.parentalEnabled && settings.hideLockedContent) {
            rows.filter { !it.isLocked }
        } else rows
    }
}
