/*
 * Builds one hide-list row for the category at a given index. It takes that row's focus requester,
 * decides whether this category is the one being moved and whether the row is dimmed, and passes
 * the count, callbacks and an optional move handle to HideCategoryRow. Each callback is wrapped in
 * remember, keyed on the values it captures, so a new lambda is made only when one of them
 * changes.
 */
package app.ui.hide

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import com.telvivik.player.data.hide.HideCategory

/** Content of one row in the hide list. */
internal class HideItemContent(
    private val categories: List<HideCategory>,
    private val itemStates: PrefetchCache,
    private val moving: Moving?,
    private val counts: Map<String, Int>?,
    private val moveOffset: MutableState<Float>,
    private val hideState: HideListState,
    private val viewModel: ChannelHideViewModel,
    private val actions: HideActions,
    private val outerFocusRequester: FocusRequester,
    private val filterText: String,
    private val pendingToggle: MutableState<String?>,
    private val hiddenNames: List<String>,
    private val onOpenMenu: (HideCategory, FocusRequester) -> Unit
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val category = categories[index]
        val focusRequester = itemStates.focusRequester(index)
        val isMoving = moving?.key == category.name
        // Prefer the count from the map when it has one.
        val count = counts?.get(category.name) ?: category.channelCount
        // While a move is active, every row except the moving one is dimmed; when nothing is
        // moving, no row is dimmed.
        val dimmed = moving != null && !isMoving

        // Only the moving row gets a handle; the explicit null check lets moving be used as
        // non-null inside the branch.
        val moveHandle = if (isMoving && moving != null) {
            // Each move step stores a copy with the new index and the same start order, so
            // reorderedKeys rebuilds from the order at move start.
            val onMove = remember(hideState, moving) {
                { target: Int -> hideState.setResultState(moving.copy(index = target)) }
            }
            val onCommit = remember(hideState, moving, viewModel, actions) {
                { commitMove(hideState, moving, viewModel, actions) }
            }
            MoveHandle(moving, 1, 10, moveOffset, onMove, onCommit)
        } else {
            null
        }

        val onToggle = remember(pendingToggle, itemStates, index, hiddenNames, viewModel, category) {
            { toggleHidden(itemStates, index, hiddenNames, viewModel, category, pendingToggle) }
        }
        val onLongClick = remember(onOpenMenu, category, focusRequester) {
            { onOpenMenu(category, focusRequester) }
        }
        val onMoveStart = remember(hideState, focusRequester, itemStates, index, hiddenNames, category, actions) {
            { startMove(hideState, focusRequester, itemStates, index, hiddenNames, category, actions) }
        }

        HideCategoryRow(
            category,
            focusRequester,
            outerFocusRequester,
            filterText,
            onToggle,
            onLongClick,
            count,
            isMoving,
            dimmed,
            moveHandle,
            onMoveStart
        )
    }
}
