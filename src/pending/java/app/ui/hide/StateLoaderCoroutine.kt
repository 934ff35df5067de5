/*
 * Refreshes cached detail and search UI models against the current hide rules and edit index
 * without reloading their lists. loadCategory and loadSearch copy each row with recomputed state
 * and return null for a null input. loadLists and loadLabels only bundle their three arguments
 * into a Triple unchanged.
 */
package app.ui.hide

import com.telvivik.player.data.arrange.ContentEditIndex
import com.telvivik.player.data.hide.HideRuleSet

object StateLoaderCoroutine {
    fun loadCategory(
        rules: CategoryDetailUi?,
        source: HideRuleSet,
        config: ContentEditIndex
    ): CategoryDetailUi? {
        val item = rules ?: return null
        val kind = item.kind
        val name = item.name
        val categoryState = source.categoryState(kind, name)
        // When the category is visible, only explicitly hidden items count; when it is hidden,
        // every item not marked visible counts as hidden.
        val hidden = if (categoryState.isVisible) {
            source.countHiddenItems(kind, name)
        } else {
            // With total 10 and 3 visible items of this name the hidden count is 7, clamped at 0
            // if visible exceeds total.
            val visible = source.getItemsByKind(kind).count {
                !it.hidden && it.categoryName == name
            }
            (item.total - visible).coerceAtLeast(0)
        }
        val countryName = source.getHiddenCountry(name)
        // Each row takes fresh state from its own category name, and moved is true when the edit
        // index holds any move for its uid.
        val items = item.items.map {
            val entity = it.entity
            it.copy(
                state = source.itemState(
                    kind,
                    entity.uid,
                    entity.categoryName
                ),
                moved = config.findMoveForItem(it.entity.uid) != null
            )
        }
        // The display name, arranged flag and move count all come from the edit index for this
        // kind and name.
        val query = config.getCategoryName(kind, name)
        val arranged = name in config.getCategoryNamesByKind(kind)
        val movedCount = config.getItemMoves(kind, name).size
        // Counts only item-level RENAME edits whose category name matches this one.
        val renamedCount = config.getEdits().count {
            it.op == "RENAME" && it.level == "ITEM" && it.categoryName == name
        }
        return item.copy(
            state = categoryState,
            parentTag = countryName,
            hiddenCount = hidden,
            items = items,
            query = query,
            arranged = arranged,
            movedCount = movedCount,
            renamedCount = renamedCount,
        )
    }

    fun loadSearch(
        rules: SearchUi?,
        source: HideRuleSet,
        config: ContentEditIndex
    ): SearchUi? {
        val query = rules ?: return null
        // Each tag row gets the country's hidden flag and its count of hidden categories.
        val tags = query.tags.map {
            it.copy(
                isHidden = source.isCountryHidden(it.code),
                keptCategories = source.countHiddenCategoriesInCountry(it.code)
            )
        }
        // Category rows get fresh state, the hidden country and a label from the edit index.
        val categories = query.categories.map {
            it.copy(
                state = source.categoryState(it.kind, it.name),
                parentTag = source.getHiddenCountry(it.name),
                label = config.getCategoryName(it.kind, it.name)
            )
        }
        // Item rows are looked up under their own kind, not the search's.
        val items = query.items.map {
            it.copy(
                state = source.itemState(
                    it.entity.kind,
                    it.entity.uid,
                    it.entity.categoryName
                )
            )
        }
        return query.copy(
            tags = tags,
            categories = categories,
            items = items
        )
    }

    /**
     * Does no loading; returns the arguments in a Triple as given.
     */
    fun loadLists(
        rules: List<*>,
        source: String,
        config: Long
    ): Triple<List<*>, String, Long> {
        return Triple(rules, source, config)
    }

    /**
     * Likewise returns its arguments unchanged in a Triple.
     */
    fun loadLabels(
        rules: Map<*, *>,
        source: HideRuleSet,
        config: ContentEditIndex
    ): Triple<Map<*, *>, HideRuleSet, ContentEditIndex> {
        return Triple(rules, source, config)
    }
}
