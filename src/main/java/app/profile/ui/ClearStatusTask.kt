/*
 * Clears a non-null status message after three seconds; a null status returns at once.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClearStatusTask(
    val status: MutableState<String?>
) {
    suspend fun run() {
        if (status.value != null) {
            delay(3000)
            status.value = null
        }
    }
}
