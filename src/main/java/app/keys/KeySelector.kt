/*
 * Maps a lazy item to its key by kind; every kind other than 13 casts the item to Category, so a
 * tab passed with another kind throws ClassCastException.
 */
package app.keys

import app.data.model.Category
import screen.CategoryTab

/**
 * Lazy-list keys picked by [kind]: 13 the catch-up category tabs, by tab id (the tabs without one,
 * such as the favourites, by their label); 21 the channel categories, by category id.
 */
class KeySelector(val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        13 -> {
            val tab = item as CategoryTab
            tab.id ?: tab.label
        }
        else -> (item as Category).id
    }
}
