/*
 * Waits the info-message duration and then clears a non-null pending message; a null value returns
 * at once.
 */
package app.download.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private const val InfoMessageDurationMs = 2500L

private suspend fun ClearValueAfterDelay(pendingMessage: MutableState<String?>) {
    if (pendingMessage.value != null) {
        delay(InfoMessageDurationMs)
        pendingMessage.value = null
    }
}
