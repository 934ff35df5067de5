/*
 * Waits five seconds, then clears the view model's error message.
 */
package app.player.ui3

import kotlinx.coroutines.delay

class ClearCacheAfterDelayCoroutine(
    private val viewModel: VodPlayerViewModel
) {

    suspend fun run() {
        delay(5000L)
        viewModel._errorMessage.value = null
    }
}
