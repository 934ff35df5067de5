/*
 * Requests focus from a Compose FocusRequester repeatedly for about 600 ms in total. Thrown errors
 * are ignored, including the one raised before the requester is attached.
 */
package app.settings

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class PeriodicRefresher(
    private val task: FocusRequester
) {
    suspend operator fun invoke() {
        // Ten attempts, 60 ms apart; failures are ignored
        for (i in 0 until 10) {
            try {
                task.requestFocus()
            } catch (_: Throwable) {
            }
            delay(60L)
        }
    }
}
