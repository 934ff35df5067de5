/*
 * Requests focus on one FocusRequester, treating any throw as not ready and retrying every 50 ms,
 * at most ten times.
 */
package app.profile.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class RetryTask(
    val focusRequester: FocusRequester
) {
    suspend fun run() {
        var attempts = 0
        while (attempts < 10) {
            val result = try {
                focusRequester.requestFocus()
                Result.success(Unit)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
            // A success stops at once; after ten failures the loop ends without rethrowing.
            if (result.isSuccess) break

            // If it fails, wait a bit and poll again
            delay(50)
            attempts++
        }
    }
}
