/*
 * Runs the pending action up to 20 times, 50 ms apart, and stops at the first run that throws
 * nothing. It then fires and clears the stored job callback, drops the loading flag and clears the
 * action.
 */
package app.ui.hide

import app.state2.ActionBlock
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private class RetryAndCancelJob(
    private val loaderState: MutableState<ActionBlock?>,
    private val jobState: MutableState<(() -> Unit)?>,
    private val loadingFlag: MutableState<Boolean>,
) {
    suspend fun CoroutineScope.run() {
        val current = loaderState.value
        if (current == null) {
            return
        }

        var repeats = 0
        while (repeats < 20) {
            val error = runCatching {
                current.execute()
            }.exceptionOrNull()

            if (error == null) {
                break
            }

            repeats++
            delay(50)
        }

        // This cleanup also runs when all 20 attempts failed.
        jobState.value?.invoke()
        jobState.value = null
        loadingFlag.value = false
        loaderState.value = null
    }
}
