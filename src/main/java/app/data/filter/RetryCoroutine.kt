package app.data.filter

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun retryCoroutine(action : FocusRequester) {
    // Tries up to 10 times, pausing 50 ms after each failed attempt
    repeat(10) {
        // Any exception from requestFocus counts as a failed attempt and is retried.
        if (runCatching { action.requestFocus() }.isSuccess) return

        // The pause gives the target time to attach before the next try; at most about 500 ms are
        // spent.
        delay(50L)
    }
}
