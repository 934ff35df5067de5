/*
 * Resets a non-null status message to null after two seconds; if the status is already null, it
 * returns at once.
 */
package app.catchup

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class ClearErrorJob(private val statusState: MutableState<String?>) {
    suspend fun run() {
        if (statusState.value != null) {
            delay(2000)
            statusState.value = null
        }
    }
}
