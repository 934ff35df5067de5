package app.ui.hide

import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// For a pending request in state 3, scrolls the list so the requested item sits `offset` rows
// below the top, then clears the request.
internal suspend fun CoroutineScope.scrollToItemJob(owner: HideListState, source: CategoryDetailUi, scroller: ListScroller, offset: Int, pages: PrefetchCache) {
    val request = owner.pageState ?: return
    if (request.status != 3) return
    val at = source.items.indexOfFirst { it.entity.uid == request.uid }
    // Already at the recorded index: the request is kept, not cleared, and nothing scrolls.
    if (at == request.index) return
    // The uid is not among the items, so the request is dropped without scrolling.
    if (at < 0) {
        owner.pageState = null
        return
    }
    scroller.scrollTo(max(at - offset, 0))
    // Up to 10 attempts, 40 ms apart; stops at the first one that does not throw.
    run {
        repeat(10) {
            if (runCatching { pages.entryAt(at).load() }.isSuccess) return@run
            delay(40)
        }
    }
    // Cleared even if all ten loads failed.
    owner.pageState = null
}
