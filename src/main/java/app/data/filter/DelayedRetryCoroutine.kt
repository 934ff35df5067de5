package app.data.filter

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun delayedRetryCoroutine(action: FocusRequester) {
    // Tries up to 10 times, pausing 50 ms after each failed attempt
    repeat(10) {
        // A thrown exception is treated as failure and retried after the pause.
        if (runCatching { action.requestFocus() }.isSuccess) return
        // Ten tries with 50 ms between them bound the wait to about half a second.
        delay(50L)
    }
}
