package announcement.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * While the scope is active, requests focus every 120 ms whenever the state reads false.
 * Failures of the request are ignored.
 */
internal class PollingLoop(
    private val pausedState: MutableState<Boolean>,
    private val refresher: FocusRequester,
) {
    /**
     * Cancelling the scope ends the loop at its next check or during the delay.
     */
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            if (!pausedState.value) {
                // A focus request can throw when nothing is attached yet, so it is wrapped and
                // retried on the next tick.
                runCatching { refresher.requestFocus() }
            }
            delay(120L)
        }
    }
}
