/*
 * Holds an immutable snapshot of one category's detail view: its channel rows, counts, the active
 * visibility filter and query, and how far loading has progressed.
 */
package app.ui.hide

import com.telvivik.player.data.hide.VisibilityState
import com.telvivik.player.data.hide.VisibilityFilter

internal data class CategoryDetailUi(
    val kind: String,
    val name: String,
    val state: VisibilityState,
    val parentTag: String?,
    val total: Int,
    val hiddenCount: Int,
    val filter: VisibilityFilter,
    val query: String,
    val matching: Int,
    val items: List<ChannelItemRow>,
    val loading: Boolean,
    val complete: Boolean,
    val label: String?,
    val arranged: Boolean,
    val movedCount: Int,
    val renamedCount: Int,
) {
    /**
     * A non-null label always wins, even an empty one; only a null label falls back to name.
     */
    val labelOrName: String get() = label ?: name
    /**
     * True only for the LIVE kind with the ALL filter and an empty query; row rendering uses it to
     * decide whether rows get catch-up ordinals.
     */
    val isLiveUnfiltered: Boolean
        get() = kind == "LIVE" && filter == VisibilityFilter.ALL && query.isEmpty()
}
