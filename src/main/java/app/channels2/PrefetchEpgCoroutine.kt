package app.channels2

import androidx.compose.foundation.lazy.LazyListState

/** When [enabled], scrolls [listState] to three rows above [index], if there are that many. */
internal suspend fun prefetchEpg(enabled: Boolean, index: Int, listState: LazyListState) {
    val prefetchThreshold = 3
    // Below index 3 there is no row three places up, so nothing scrolls.
    if (enabled && index >= prefetchThreshold) {
        // For example, index 10 scrolls to row 7.
        val futureIndex = index - prefetchThreshold
        listState.scrollToItem(futureIndex)
    }
}
