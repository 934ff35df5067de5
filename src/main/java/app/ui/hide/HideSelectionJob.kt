/*
 * When a selection is set and the list has finished loading, this finds the selected key among the
 * visible categories and starts a pin-scope move at that position. It then scrolls the row near
 * the top, retries focusing it, and clears the selection. If the key is not visible, only the
 * selection is cleared.
 */
package app.ui.hide

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.math.max

internal class HideSelectionJob(
    private val hideState: HideListState,
    private val delayer: LazyListState,
    private val hiddenFlow: MutableState<CategoriesUi>,
    private val itemStates: PrefetchCache
) {
    suspend fun run() {
        val selected = hideState.selectionState.value ?: return
        val viewState = hiddenFlow.value
        if (viewState.loading) return

        val names = viewState.visible.map { it.key }
        // indexOf gives -1 for an absent key; takeIf turns that into null, so the run block clears
        // the selection and exits before any move starts.
        val index = names.indexOf(selected).takeIf { it >= 0 } ?: run {
            hideState.selectionState.value = null
            return
        }
        hideState.setResultState(Moving(MoveScope.PIN, selected as String, names, index, false))

        // Leaves up to three rows above the target: index 1 scrolls to 0, and index 10 scrolls to
        // 7.
        delayer.scrollToItem(max(index - 3, 0))

        // The row may not be composed yet; keep trying to focus it for a short while.
        for (attempt in 0 until 20) {
            if (runCatching { itemStates.entryAt(index).requestFocus() }.isSuccess) break
            delay(50)
        }

        hideState.selectionState.value = null
    }
}
