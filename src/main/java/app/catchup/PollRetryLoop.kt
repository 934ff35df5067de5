package app.catchup

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Requests focus on [focusRequester], retrying with 50 ms delays between attempts, up to 10 times.
 */
internal suspend fun CoroutineScope.PollRetryLoop(focusRequester: FocusRequester) {
    // Gives up silently after ten failed attempts, about 500 ms of delays; a success returns at
    // once.
    var attempts = 0
    while (attempts < 10) {
        runCatching { focusRequester.requestFocus() }.fold(
            onSuccess = { return },
            onFailure = { delay(50L); attempts++ }
        )
    }
}
