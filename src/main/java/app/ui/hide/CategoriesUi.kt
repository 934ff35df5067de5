/*
 * Holds an immutable snapshot of the category list screen for one kind; the defaults describe a
 * still-loading screen with zero counts and empty lists.
 */
package app.ui.hide

internal data class CategoriesUi(
    val kind: String,
    val loading: Boolean = true,
    val totalCategories: Int = 0,
    val totalItems: Int = 0,
    val visible: List<Moving> = emptyList(),
    val chips: List<TagChip> = emptyList(),
    val untagged: Int = 0,
    val all: Int = 0,
    val shown: Int = 0,
    val hidden: Int = 0,
    val filter: ListFilter = ListFilter(),
    val order: List<TagChip> = emptyList(),
    val arranged: Boolean = false,
)
