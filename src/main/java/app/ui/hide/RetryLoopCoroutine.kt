package app.ui.hide

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Scrolls to the pending row, then tries up to 10 times, 40 ms apart, to focus it,
 * and finally clears the pending index.
 */
internal class RetryLoopCoroutine(
    val listState: LazyListState,
    val pendingIndex: MutableState<Int?>,
    val callbacks: HideScreenCallbacks,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing happens when no row is pending.
        val index = pendingIndex.value ?: return
        // Scrolling first lays out the row so its requester can attach before focus is tried.
        listState.scrollToItem(index)
        for (attempt in 0 until 10) {
            // requestFocus throws while the requester is not attached yet, which counts as a
            // failed try.
            val focused = kotlin.runCatching { callbacks.requesterFor(index).requestFocus() }.isSuccess
            if (focused) break
            delay(40L)
        }
        // The pending index is cleared even when all 10 tries fail, at most about 400 ms later.
        pendingIndex.value = null
    }
}
