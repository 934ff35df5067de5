package app.ui.hide

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Requests focus on [requester], retrying up to 20 times 50 ms apart until it succeeds. */
internal class DelayedRetryCoroutine(val requester: FocusRequester) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val focus = requester
        repeat(20) {
            // A throwing requestFocus counts as a failed try; after 20 failures, about one second,
            // it gives up silently.
            val ok = kotlin.runCatching { focus.requestFocus() }.isSuccess
            if (ok) { return }
            delay(50L)
        }
    }
}
