/*
 * Renders one row of a lazy channel list, choosing between an interactive list item and a plain
 * card by the loading flag. The row's data comes from items at the given index and its action
 * block from listState. Its ActionRunner and callback objects are remembered against the values
 * they capture, so recomposition reuses them until one of those values changes. While a category
 * is selected, that row gets move mode and key navigation, and every other row is told that
 * another row is being arranged.
 */
package app.ui.hide

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.state2.ActionBlock
import app.ui2.ActionRunner
import app.ui2.CatchUpLoadAction

internal class CategoryItemLambda(private val items: List<ChannelItemRow>, private val selectedCategory: MovingState?, private val detail: CategoryDetailUi, private val viewModel: ChannelHideViewModel, private val listState: LazyListState, private val loading: Boolean, private val depth: Int, private val modifier: O.Y_2, private val callbacks: HideListState, private val tags: List<HideNavEntry>) {

    
    @Composable
    
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item: ChannelItemRow = items[index]
        val runner: ActionRunner = remember<ActionRunner>(selectedCategory, index, detail, viewModel) { ActionRunner(selectedCategory, index, detail, viewModel) }
        val block: ActionBlock = listState.entryAt(index)
        if (loading) {
            val isSelected: Boolean = selectedCategory?.key == item.entity.uid
            // Live, unfiltered lists number rows from 1 for catch-up, so index 0 gets 1 and index
            // 4 gets 5; any filter or query gives null.
            val catchUp: Int? = if (detail.isLiveUnfiltered) index + 1 else null
            // True for every row except the selected one, and only while some row is selected.
            val isArranging: Boolean = selectedCategory != null && !isSelected
            var keyHandler: KeyNavigationHandler? = null
            if (isSelected && selectedCategory != null) {
                // Only the selected row gets key handling; its tag index is depth times 4, so
                // depth 2 gives 8.
                keyHandler = KeyNavigationHandler(selectedCategory = selectedCategory, screenDepth = depth, tagIndex = depth * 4, focusRequester = modifier, changeState = remember<ChangeStateHandler>(callbacks, selectedCategory) { ChangeStateHandler(callbacks, selectedCategory) }, onMove = remember<ApplyHideAction>(callbacks, selectedCategory, viewModel) { ApplyHideAction(callbacks, selectedCategory, viewModel, 0) })
            }
            ChannelListItem(row = item, indexedRunner = block, itemRunner = runner, catchUpOrdinal = catchUp, isInMoveMode = isSelected, isOtherInMoveMode = isArranging, keyNavHandler = keyHandler, onCatchUpLoad = remember<CatchUpLoadAction>(callbacks, block, listState, index, tags, item, detail) { CatchUpLoadAction(callbacks, block, listState, index, tags, item, detail) }, onAutoRemove = remember<RemoveItemAction>(detail, listState, index, tags, viewModel, item) { RemoveItemAction(detail, listState, index, tags, viewModel, item) })
        } else {
            // This branch gets no selection, catch-up ordinal or key handling, only the shared
            // runners and the remove callback.
            drawChannelCard(item = item, indexedRunner = block, itemRunner = runner, onAutoRemove = remember<RemoveItemAction>(detail, listState, index, tags, viewModel, item) { RemoveItemAction(detail, listState, index, tags, viewModel, item) })
        }
    }
}
