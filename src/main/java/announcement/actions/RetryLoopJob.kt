package announcement.actions

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Requests focus on [refresher] ten times, 60 ms apart. Failures (e.g. the
 * requester is not attached yet) are ignored.
 */
suspend fun CoroutineScope.retryLoopJob(refresher: FocusRequester) {
    // Ten tries 60 ms apart allow about 600 ms for the requester to attach. The delay also follows
    // the last try.
    for (i in 0 until 10) {
        try {
            refresher.requestFocus()
        } catch (e: Throwable) {
        }
        delay(60L)
    }
}
