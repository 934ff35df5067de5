package app.ui.hide

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * Once a pending category has changed its place in the order, scrolls it into
 * view, focuses its row and clears the pending state.
 */
internal class HideIndexJob(
    private val hideState: HideListState,
    private val delayer: LazyListState,
    private val hiddenFlow: MutableState<CategoriesUi>,
    private val itemStates: PrefetchCache
) {
    suspend fun run() {
        val pending = hideState.pageState ?: return
        // Only pending entries of kind 1 are handled here.
        if (pending.kind != 1) return

        val pendingSelection = pending.takeIf { hiddenFlow.value.order.contains(it.key) } ?: return
        val currentIndex = hiddenFlow.value.order.indexOf(pendingSelection.key)
        // Waits until the key sits at a different place in the order than recorded; an unchanged
        // index leaves the pending state for a later run.
        if (currentIndex == pendingSelection.index) return

        val viewState = hiddenFlow.value
        val listIndex = viewState.visible.indexOfFirst { it.name == pendingSelection.key }
        // The key is in the order but filtered out of the visible rows, so there is nothing to
        // focus; the pending state is dropped.
        if (listIndex < 0) {
            hideState.setPageState(null)
            return
        }

        delayer.scrollToItem(max(listIndex - 3, 0))

        // The row may not be composed yet; keep trying to focus it for a short while.
        for (attempt in 0 until 10) {
            if (runCatching { itemStates.focusRequester(listIndex).requestFocus() }.isSuccess) break
            delay(40)
        }

        // Cleared whether or not focus succeeded.
        hideState.setPageState(null)
    }
}
