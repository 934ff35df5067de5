package announcement.actions

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.state2.ActionBlock

private suspend fun runPeriodicRefresh(runningState: MutableState<Boolean>, scope: CoroutineScope, refresher: ActionBlock) {
    // Runs the block every 120 ms for as long as the state is false; failures are ignored.
    while (scope.isActive) {
        // Pausing skips the block but not the delay, so the loop keeps polling every 120 ms until
        // the scope is cancelled.
        if (!runningState.value) {
            runCatching { refresher.run() }
        }
        delay(120)
    }
}
