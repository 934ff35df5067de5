/*
 * In list mode with a non-empty list, scrolls the channel list to the position reported by
 * itemsSource, ignoring any error.
 */
package announcement.actions

import androidx.compose.runtime.MutableState
import app.announcement.ChannelItem
import app.channels.ChannelListController

class RandomItemPicker(
    private val items: ArrayList<ChannelItem>,
    private val viewMode: MutableState<PanelMode>,
    private val scroller: ChannelListController,
    private val itemsSource: CatchupState
) {
    suspend operator fun invoke() {
        if (viewMode.value != PanelMode.LIST || items.isEmpty()) {
            return
        }
        runCatching {
            // Clamp the stored position to the bounds of the current list
            val index: Int = itemsSource.count().coerceIn(0, items.size - 1)
            scroller.scrollTo(index)
        }
    }
}
