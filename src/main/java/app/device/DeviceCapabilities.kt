/*
 * An observable holder for the display's largest video size, shared by the code that reads it and
 * the code that updates it.
 */
package app.device

import kotlinx.coroutines.flow.MutableStateFlow

/** What the display can show: the largest video size, null while unknown (no cap). */
class DeviceCapabilities {
    @JvmField
    val currentSize = MutableStateFlow<ImageSize?>(null)
}
