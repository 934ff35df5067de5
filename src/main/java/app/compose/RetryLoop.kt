package app.compose

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Requests focus ten times, 60 ms apart, ignoring any failure.
fun retryFocusRequest(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    repeat(10) {
        // A failure on one attempt does not stop the remaining attempts.
        try {
            focusRequester.requestFocus()
        } catch (e: Throwable) {
        }
        // Ten rounds of 60 ms, so the loop lasts at least 600 ms.
        delay(60L)
    }
}
