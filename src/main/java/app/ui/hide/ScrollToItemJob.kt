package app.ui.hide

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// For a pending request in state 3, scrolls the list so the requested item sits `offset` rows
// below the top, then clears the request.
internal suspend fun CoroutineScope.scrollToItemJob(owner: HideListState, source: CategoryDetailUi, scroller: LazyListState, offset: Int, pages: PrefetchCache) {
    val request = owner.getPageState() ?: return
    if (request.scope != 3) return
    val at = source.items.indexOfFirst { it.entity.uid == request.key }
    // Already at the recorded index: the request is kept, not cleared, and nothing scrolls.
    if (at == request.from) return
    // The uid is not among the items, so the request is dropped without scrolling.
    if (at < 0) {
        owner.setPageState(null)
        return
    }
    scroller.scrollToItem(max(at - offset, 0))
    // Up to 10 attempts, 40 ms apart; stops at the first one that does not throw.
    run {
        repeat(10) {
            if (runCatching { pages.entryAt(at).requestFocus() }.isSuccess) return@run
            delay(40)
        }
    }
    // Cleared even if all ten loads failed.
    owner.setPageState(null)
}
