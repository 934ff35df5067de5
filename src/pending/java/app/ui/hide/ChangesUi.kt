/*
 * Holds the moved, renamed and hidden changes plus the active filter for the changes manager
 * screen.
 */
package app.ui.hide

// ── MyChanges 매니저용 ───────────────────────────────────────────
data class MyChangesUi(
    val moved: List<MovedRowUi> = emptyList(),
    val renamed: List<RenamedRowUi> = emptyList(),
    val hidden: MyHiddenCounts = MyHiddenCounts(),
    val filter: ChangeFilter = ChangeFilter.ALL,
) {
    /**
     * Sums every group regardless of the current filter.
     */
    val totalCount get() = moved.size + renamed.size + hidden.totalCount
}
