/*
 * Builds the category list screen state for one channel selection and language. It reads the saved
 * ListFilter, asks the view model for rule entries built from category stats, hide rules and the
 * edit index, then filters them by tag and by shown or hidden status. Tag chips and overall totals
 * come from the unfiltered entries, while the all, shown and hidden counters use only the
 * tag-filtered ones.
 */
package app.ui.hide

import com.telvivik.player.data.arrange.ContentEditIndex
import com.telvivik.player.data.hide.HideRuleSet
import com.telvivik.player.data.local.dao.CategoryStatRow

class HiddenListBuilder(
    private val key: ChannelSelection,
    private val preferredLanguage: String,
    private val hidden: ChannelHideViewModel,
    private val categoryRepository: Map<String, List<CategoryStatRow>>,
    private val hideStore: HideRuleSet,
    private val settingsStore: Map<ChannelSelection, ListFilter>,
    private val arrangeStore: ContentEditIndex
) {
    fun create(): CategoriesUi {
        val settings = settingsStore[key] ?: ListFilter()
        // Without stats for this language it returns early, before any rule entries are built,
        // keeping the saved filter.
        val r = categoryRepository[preferredLanguage] ?: return CategoriesUi(preferredLanguage, true, filter = settings)
        val stats = hidden.buildRuleEntries(preferredLanguage, r, hideStore, arrangeStore)

        // A null tag applies no tag filter, the sentinel value keeps only untagged entries, and
        // any other value must equal the entry's tag code.
        val tagFiltered = when (settings.tag) {
            null -> stats
            "\u0000none" -> stats.filter { it.tag == null }
            else -> stats.filter { it.tag?.code == settings.tag }
        }

        val filtered = tagFiltered.filter {
            when (settings.status) {
                ListStatus.ALL -> true
                ListStatus.SHOWN -> it.state.isVisible
                ListStatus.HIDDEN -> !it.state.isVisible
            }
        }

        // Chips count every tagged entry whatever the filter; entries tagged A, A, B give A=2 and
        // B=1.
        val tagCounts = stats.mapNotNull { it.tag }.groupingBy { it.code }.eachCount()
        // Sorted by count descending with ties broken by code, so A=2 precedes B=1, and two chips
        // with 3 each fall in code order.
        val chips = tagCounts.map { (code, count) ->
            val hidden = hideStore.isCountryHidden(code)
            TagChip(hidden, code, count)
        }.sortedWith(SortComparator(0).thenBy { (it as TagChip).code })

        // totalItems sums item counts from the raw stat rows; arranged is true when the kind is
        // sorted or has any category moves.
        return CategoriesUi(
            kind = preferredLanguage,
            loading = false,
            totalCategories = stats.size,
            totalItems = r.sumOf { it.count },
            chips = chips,
            untagged = stats.count { it.tag == null },
            all = tagFiltered.size,
            shown = tagFiltered.count { it.state.isVisible },
            hidden = tagFiltered.count { !it.state.isVisible },
            filter = settings,
            visible = filtered,
            order = stats.map { it.name },
            arranged = arrangeStore.hasSortedKind(preferredLanguage) ||
                    arrangeStore.getCategoryMoves(preferredLanguage).isNotEmpty()
        )
    }
}
