/*
 * Tries focusing the requester up to 20 times, 50 ms apart, and returns on the first call that
 * does not throw; failures are swallowed.
 */
package app.ui.hide

import androidx.compose.ui.focus.FocusRequester

internal class RetryDelayJob(
    private val sourceFlow: FocusRequester
) {
    suspend fun run() {
        repeat(20) {
            try {
                sourceFlow.requestFocus()
                return
            } catch (t: Throwable) {
                // Not attached yet; try again shortly.
            }
            kotlinx.coroutines.delay(50)
        }
    }
}
