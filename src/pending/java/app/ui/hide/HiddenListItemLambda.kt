/*
 * Composes rows of the first two lists, and each row is bound to a slot in the shared focus
 * registry. First-list rows use their own index as the slot, and second-list rows are offset by
 * the first list's size. Clicks go to the handler and long clicks to the view model, each passing
 * the slot and section.
 */
package app.ui.hide

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.telvivik.player.data.hide.HideEntry
import com.telvivik.player.data.hide.HideFilter

/**
 * Row of the first list. Only the row being moved gets reorder controls;
 * every other row is dimmed while a move is in progress.
 */
@androidx.compose.runtime.Composable
fun HiddenListItemLambda(
    items: List<HideEntry>,
    realIndex: Int,
    mode: MutableState<*>,
    viewModel: ChannelHideViewModel,
    focusRegistry: FocusRegistry,
    reorder: ReorderState?,
    fallbackFocus: FocusRequester,
    pendingState: MutableState<*>,
    handler: HiddenUiHandler,
    section: Int
) {
    val row = items[realIndex]
    val focusRequester = focusRegistry.requesterAt(realIndex)
    // This throws if mode holds anything other than a HiddenScreenState. Reordering is offered
    // only when the filter is not ALL, and the flag goes to the long-click handler.
    val canReorder = (mode.value as HiddenScreenState).filters.filter != HideFilter.ALL
    val isMoving = reorder?.key == row.key
    // Dimmed rows are every row except the moving one, and only while a move is active.
    val dimmed = reorder != null && !isMoving
    val controls =
        if (isMoving && reorder != null) {
            ReorderControls(
                reorder,
                1,
                10,
                pendingState,
                { step -> handler.moveBy(reorder, step) },
                { handler.finishMove(reorder, viewModel) }
            )
        } else {
            null
        }
    HiddenRow(
        row,
        focusRequester,
        fallbackFocus,
        isMoving,
        dimmed,
        controls,
        { handler.onCountryClick(focusRequester, focusRegistry, realIndex, section, row) },
        { viewModel.onCountryLongClick(canReorder, focusRegistry, realIndex, section, row) }
    )
}

/**
 * Row of the second list; its focus slot follows the rows of the first list.
 */
@androidx.compose.runtime.Composable
fun HiddenListSecondItemLambda(
    items: List<HideEntry>,
    previous: List<HideEntry>,
    realIndex: Int,
    viewModel: ChannelHideViewModel,
    focusRegistry: FocusRegistry,
    reorder: ReorderState?,
    fallbackFocus: FocusRequester,
    pendingState: MutableState<*>,
    handler: HiddenUiHandler,
    section: Int
) {
    val row = items[realIndex]
    // For example, 3 first-list rows and realIndex 0 give slot 3, the slot right after the last
    // first-list row.
    val position = realIndex + previous.size
    val focusRequester = focusRegistry.requesterAt(position)
    // These rows are dimmed during any move and never get reorder controls.
    HiddenRow(
        row,
        focusRequester,
        fallbackFocus,
        dimmed = reorder != null,
        onClick = { handler.onCategoryClick(focusRequester, focusRegistry, position, section, row) },
        onLongClick = { viewModel.onCategoryLongClick(focusRegistry, position, section, row, pendingState) }
    )
}
