package app.ui.hide

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max
import kotlinx.coroutines.delay

// Scrolls the list when the current item is closer than `lookahead` rows to either visible edge,
// then retries loading the item's page entry until it succeeds.
internal suspend fun prefetchPagesJob(owner: Moving?, scroller: LazyListState, lookahead: Int, pages: PrefetchCache) {
    val current = owner ?: return
    val listState = scroller.layoutInfo
    // An empty visible list gives 0 for both edges, so any index past lookahead still triggers a
    // scroll.
    val first = listState.visibleItemsInfo.firstOrNull()?.index ?: 0
    val last = listState.visibleItemsInfo.lastOrNull()?.index ?: 0
    // Example: lookahead 3, visible rows 10 to 20, item 12 is too near the top edge, so the list
    // scrolls to row 9.
    if (current.index < first + lookahead || current.index > last - lookahead) {
        scroller.scrollToItem(max(current.index - lookahead, 0))
    }
    // Up to 10 attempts, 40 ms apart; stops at the first one that does not throw.
    repeat(10) {
        if (runCatching { pages.entryAt(current.index).requestFocus() }.isSuccess) return
        delay(40)
    }
}
