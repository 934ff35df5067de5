/*
 * Clears a set device name after three seconds and does nothing if it is already null.
 */
package app.drarovio

import kotlinx.coroutines.delay

suspend fun resetValue(holder: DraroVioUiState) {
    if (holder.deviceName.value != null) {
        delay(3_000L)
        holder.deviceName.value = null
    }
}
