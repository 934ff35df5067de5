/*
 * Tries requestFocus up to ten times, 50 ms apart, stopping at the first success.
 */
package app.profile.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend inline fun retryLoop(config: FocusRequester) {
    repeat(10) {
        if (runCatching { config.requestFocus() }.isSuccess) return
        delay(50)
    }
}
