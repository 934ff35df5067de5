package announcement.actions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Every 120 ms, requests focus on [refresher] while [isRefreshing] is false.
 * Failures (e.g. the requester is not attached yet) are ignored.
 */
suspend fun CoroutineScope.refreshPollingJob(
    isRefreshing: MutableState<Boolean>,
    refresher: FocusRequester,
) {
    // Never exits by itself. The delay sits in the loop condition, so it runs after every pass,
    // and cancelling the coroutine ends the loop there.
    do {
        if (!isRefreshing.value) {
            try {
                refresher.requestFocus()
            } catch (e: Throwable) {
            }
        }
    } while (true.also { delay(120L) })
}
