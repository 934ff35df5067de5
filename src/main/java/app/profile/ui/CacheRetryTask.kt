/*
 * Moves focus to the pending FocusRequester when no session is active, retrying up to ten times 50
 * ms apart, then empties the pending slot.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class CacheRetryTask(
    val pendingFocus: MutableState<FocusRequester?>,
    val activeSession: MutableState<ActiveSession?>
) {
    suspend fun run() {
        val task = pendingFocus.value ?: return
        // An active session returns early, so the pending requester is kept for a later run.
        if (activeSession.value != null) return

        var attempts = 0
        while (attempts < 10) {
            val result = try {
                task.requestFocus()
                Result.success(Unit)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
            if (result.isSuccess) break

            // If it fails, wait a bit and try again
            delay(50)
            attempts++
        }
        pendingFocus.value = null
    }
}
