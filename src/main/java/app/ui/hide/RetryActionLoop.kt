package app.ui.hide

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * Scrolls the moved row into view when it sits at or beyond the visible edges,
 * then tries up to 10 times, 40 ms apart, to focus it.
 */
internal suspend fun retryAction(
    initial: Moving?,
    listState: LazyListState,
    pager: PrefetchCache,
) {
    val localState = initial ?: return
    val visibleItems = listState.layoutInfo.visibleItemsInfo
    val firstVisible = visibleItems.firstOrNull()?.index ?: 0
    // With no visible rows both edges are 0, so any index triggers a scroll.
    val lastVisible = visibleItems.lastOrNull()?.index ?: 0
    if (localState.index <= firstVisible || localState.index >= lastVisible) {
        // Keeps three rows above the target, clamped at 0: index 2 scrolls to 0, index 10 to 7.
        listState.scrollToItem((localState.index - 3).coerceAtLeast(0))
    }
    repeat(10) {
        // Throws while the row is not yet composed, hence the retries.
        val focused = runCatching { pager.entryAt(localState.index).requestFocus() }
        if (focused.isSuccess) return
        delay(40)
    }
}
