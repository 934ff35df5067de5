/*
 * Holds the three lists of hidden entries, each empty by default.
 */
package app.ui.hide

data class HiddenUi(
    val countries: List<com.telvivik.player.data.hide.TagSummary> = emptyList(),
    val categories: List<HiddenCategory> = emptyList(),
    val items: List<com.telvivik.player.data.local.entity.HideRuleEntity> = emptyList()
) {
    /**
     * Recomputed on every read; for example, 2 countries, 1 category and 3 items give 6, and
     * all-empty lists give 0.
     */
    val totalCount get() = countries.size + categories.size + items.size
}
