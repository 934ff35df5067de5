/*
 * Clears a non-null error message after 2400 ms; an already null message returns immediately.
 */
package app.ui.hide

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

private class ClearErrorAfterDelay(
    private val message: MutableState<String?>,
) {
    suspend fun run() {
        if (message.value != null) {
            delay(2400)
            message.value = null
        }
    }
}
