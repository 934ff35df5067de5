/*
 * Waits 2.5 seconds and then clears the error message, only when one is set.
 */
package app.channels2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun ClearErrorEffect(errorMessage: MutableState<String?>) {
    if (errorMessage.value != null) {
        delay(2500)
        errorMessage.value = null
    }
}
