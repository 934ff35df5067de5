/*
 * Raises the flag for a new profile with a blank name while focus is enabled, then, if enabled,
 * requests focus, retrying 50 ms after each throw.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

class RetryPollTask(
    val viewModel: ProfileViewModel2,
    val focusEnabled: MutableState<Boolean>,
    val draft: MutableState<Draft>,
    val flag: MutableState<Boolean?>,
    val focusRequester: FocusRequester
) {
    suspend fun run() {
        if (focusEnabled.value && viewModel.isNewProfile() && draft.value.name.isBlank()) {
            flag.value = true
        }
        // With focus disabled the task stops here, and the flag is left unchanged.
        if (!focusEnabled.value) return

        var attempts = 0
        // At most ten tries, so about 500 ms of waiting before it gives up without error.
        while (attempts < 10) {
            val result = try {
                focusRequester.requestFocus()
                Result.success(Unit)
            } catch (throwable: Throwable) {
                Result.failure(throwable)
            }
            if (result.isSuccess) break

            // If it fails, wait a bit and poll again
            delay(50)
            attempts++
        }
    }
}
