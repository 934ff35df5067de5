/*
 * Composes one row of the third list and binds it to a slot in the shared focus registry. Clicks
 * go to the handler and long clicks to the view model, and both pass the slot and section along.
 */
package app.ui.hide

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.telvivik.player.data.hide.HideEntry

/**
 * Row of the third list; its focus slot follows the rows of both earlier lists.
 */
@androidx.compose.runtime.Composable
fun HiddenGridItemLambda(
    items: List<HideEntry>,
    headers: List<HideEntry>,
    footers: List<HideEntry>,
    index: Int,
    viewModel: ChannelHideViewModel,
    focusRegistry: FocusRegistry,
    reorder: ReorderState?,
    fallbackFocus: FocusRequester,
    pendingState: MutableState<*>,
    handler: HiddenUiHandler,
    section: Int
) {
    // index must lie within items, or this throws.
    val row = items[index]
    // Slots run in one sequence across all three lists; for example, 4 headers, 2 footers and
    // index 1 give slot 7.
    val position = index + (headers.size + footers.size)
    val focusRequester = focusRegistry.requesterAt(position)
    // These rows are dimmed during any move and never get reorder controls.
    HiddenRow(
        row,
        focusRequester,
        fallbackFocus,
        dimmed = reorder != null,
        onClick = { handler.onItemClick(focusRequester, focusRegistry, position, section, row) },
        onLongClick = { viewModel.onItemLongClick(focusRegistry, position, section, row, pendingState) }
    )
}
