package app.ui.hide

import kotlin.math.max
import kotlinx.coroutines.delay

// Scrolls the list when the current item is closer than `lookahead` rows to either visible edge,
// then retries loading the item's page entry until it succeeds.
internal suspend fun prefetchPagesJob(owner: MovingState?, scroller: ListScroller, lookahead: Int, pages: PrefetchCache) {
    val current = owner ?: return
    val listState = scroller.state()
    // An empty visible list gives 0 for both edges, so any index past lookahead still triggers a
    // scroll.
    val first = listState.items.firstOrNull()?.position ?: 0
    val last = listState.items.lastOrNull()?.position ?: 0
    // Example: lookahead 3, visible rows 10 to 20, item 12 is too near the top edge, so the list
    // scrolls to row 9.
    if (current.index < first + lookahead || current.index > last - lookahead) {
        scroller.scrollTo(max(current.index - lookahead, 0))
    }
    // Up to 10 attempts, 40 ms apart; stops at the first one that does not throw.
    repeat(10) {
        if (runCatching { pages.entryAt(current.index).load() }.isSuccess) return
        delay(40)
    }
}
