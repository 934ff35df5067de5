/*
 * Runs an action block up to ten times, pausing 60 ms after each failure. It then clears the
 * loading message, whether or not any attempt succeeded.
 */
package app.channels2

import androidx.compose.runtime.MutableState
import app.data.model.Channel as Subtask
import kotlinx.coroutines.delay
import app.state2.ActionBlock

private class RetryWithDelay(
    private val firstState: MutableState<Subtask?>,
    private val secondState: MutableState<Subtask?>,
    private val loadingState: MutableState<String?>,
    private val retryable: ActionBlock,
) {
    suspend operator fun invoke() {
        // Runs only when neither channel state is set and a loading message is present; otherwise
        // the loading message is left as it is.
        if (firstState.value != null || secondState.value != null || !(loadingState.value != null)) return
        var attempt = 0
        var keepRetrying = true
        while (true) {
            // The first success clears keepRetrying, which ends the loop; ten failures end it
            // through the attempt count instead.
            if (keepRetrying && attempt < 10) {
                try {
                    retryable.run()
                    keepRetrying = false
                } catch (_: Throwable) {
                    delay(60L)
                }
                attempt++
            } else {
                break
            }
        }
        loadingState.value = null
    }
}
