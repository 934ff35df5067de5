/*
 * Turns the saved content edits from the index into a `ChangesUi`. Rename edits become name rows.
 * Sort, move and first edits become order rows, and any other op is dropped. Each row's display
 * name comes from the index, with raw keys as the fallback. Category-level moves take their place
 * and previous place from rule entries built by the view model. Item-level moves look these up in
 * the supplied map instead. The hidden part of the result is built from the same items and hide
 * rules.
 */
package app.ui.hide

import com.telvivik.player.data.arrange.ContentEditIndex
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.HideRuleSet
import com.telvivik.player.data.hide.TagSummary

/**
 * Builds the change-history screen's rows from the saved content edits.
 */
class EditsBuilder(private val repository: ChannelHideViewModel) {
    /**
     * The `map` argument is keyed by kind and category name. Each entry maps an item key to a
     * pair: the first value becomes the row's place and the second becomes `was`.
     */
    fun build(labels: Triple<Map<String, List<TagSummary>>, HideRuleSet, ContentEditIndex>, map: Map<Pair<String, String>, Map<String, Pair<Int?, Int?>>>, latestOf: MessageKey): ChangesUi {
        val itemsByCategory = labels.first
        val hideRules = labels.second
        val index = labels.third
        // Sort, move and pin edits go to the order list; renames go to the names list.
        val order = ArrayList<ChangeRow>()
        val names = ArrayList<ChangeRow>()
        // Caches rule entries per kind, so `buildRuleEntries` runs at most once per kind, on that
        // kind's first category-level move. A kind with no items caches an empty map, so its rows
        // get null place and was.
        val ruleByCategory = HashMap<String, Map<String, CategorySummary?>>()
        // Rows are added in the order given by `SortComparator(3)`, so each list keeps that order.
        for (edit in index.edits.sortedWith(SortComparator(3))) {
            when (edit.op) {
                "RENAME" -> {
                    names.add(
                        ChangeRow(edit = edit, nextName = edit.customName.orEmpty(),
                            sourceName = if (edit.level == "ITEM")
                                edit.categoryName?.let { index.getCategoryName(edit.kind, it) ?: it }
                            else null)
                    )
                }
                "SORT_AZ" -> order.add(
                    if (edit.level == "CATEGORY")
                        ChangeRow(edit = edit, nextName = "")
                    else
                        ChangeRow(edit = edit,
                            nextName = index.getCategoryName(edit.kind, edit.itemKey) ?: edit.itemKey,
                            sourceName = edit.itemKey)
                )
                "MOVE" -> {
                    val row = if (edit.level == "CATEGORY") {
                        val rule = ruleByCategory.getOrPut(edit.kind) {
                            val items = itemsByCategory[edit.kind]
                            if (items == null) emptyMap() else {
                                val ruled = repository.buildRuleEntries(edit.kind, items, hideRules, index)
                                // `associateBy` keeps the last entry when two share a name, so a
                                // duplicated name resolves to the later entry's ranks.
                                ruled.associateBy { it.name }
                            }
                        }
                        val entry = rule[edit.itemKey]
                        ChangeRow(edit = edit,
                            nextName = index.getCategoryName(edit.kind, edit.itemKey) ?: edit.itemKey,
                            place = entry?.rank, was = entry?.providerRank)
                    } else {
                        val categoryName = edit.categoryName
                        // An item-level move with no category name cannot be looked up, so its
                        // place and was stay null.
                        val entry = if (categoryName == null) null
                        else map[edit.kind to categoryName]?.get(edit.itemKey)
                        ChangeRow(edit = edit,
                            nextName = index.getItemName(edit.itemKey) ?: edit.label ?: edit.itemKey,
                            sourceName = categoryName?.let { index.getCategoryName(edit.kind, it) ?: it },
                            place = entry?.first, was = entry?.second)
                    }
                    order.add(row)
                }
                "FIRST" -> order.add(
                    ChangeRow(edit = edit, nextName = CountryMapper.displayName(edit.itemKey))
                )
                else -> {}
            }
        }
        // Order and name rows are returned together with hidden state that `buildState` computes
        // from all items and rules, not just the edited ones.
        return ChangesUi(
            order = order,
            names = names,
            hidden = ChannelHideViewModel.buildState(repository, itemsByCategory, hideRules),
            latestOf = latestOf
        )
    }
}
