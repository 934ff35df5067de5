/*
 * Clears a non-null error message after 2500 ms; a null error returns at once without waiting.
 */
package app.channels.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// ── Error auto-clear ─────────────────────────────────────────────────────────
suspend fun ErrorClearer(error: MutableState<String?>) {
    if (error.value != null) {
        delay(2500)
        error.value = null
    }
}
