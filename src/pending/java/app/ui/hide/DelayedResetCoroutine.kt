/*
 * Clears a committed move result from the hide list state. It clears at once if the shown order
 * already matches the move, otherwise after stats finish computing and three seconds pass.
 */
package app.ui.hide

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class DelayedResetCoroutine(
    private val state: MovingState?,
    private val detail: CategoryDetailUi,
    private val hideState: HideListState,
    private val viewModel: ChannelHideViewModel,
) {
    suspend fun run() {
        val committed = state ?: return
        if (!committed.committed) return
        if (detail.items.map { it.entity.uid } == committed.listWithKeyMovedToIndex()) {
            hideState.resultState = null
            return
        }
        viewModel.statsComputing.first { !it }
        delay(3000L)
        // A newer result may have replaced this one during the wait; only the same one is cleared.
        if (hideState.resultState == committed) {
            hideState.resultState = null
        }
    }
}
