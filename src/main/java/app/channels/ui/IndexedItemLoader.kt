/*
 * Animates the list to index only when 0 ≤ index < items.size; scroll exceptions are discarded.
 */
package app.channels.ui

import androidx.compose.foundation.lazy.LazyListState
import app.data.model.ChannelRepository

suspend fun IndexedItemLoader(index: Int, items: List<ChannelRepository>, listState: LazyListState) {
    if (index >= 0 && index < items.size) {
        runCatching { listState.animateScrollToItem(index) }
    }
}
