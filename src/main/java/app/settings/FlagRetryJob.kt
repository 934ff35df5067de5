package app.settings

import androidx.compose.runtime.MutableState
import app.state2.ActionBlock
import kotlinx.coroutines.delay

// Retries the action until it succeeds, clearing the flag either way when done.
suspend fun flagRetryJob(flagState: MutableState<Boolean>, action: ActionBlock) {
    // Does nothing unless the flag is set. At most 20 attempts 50 ms apart, about one second, then
    // the flag is cleared even without success.
    if (!flagState.value) return
    var attempts = 0
    while (attempts < 20) {
        val result = runCatching { action.execute() }
        if (result.isSuccess) {
            flagState.value = false
            return
        }
        delay(50L)
        attempts++
    }
    flagState.value = false
}
