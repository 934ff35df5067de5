/*
 * Builds the lazy-list item lambda that draws one EPG entry per index as a session row, marking
 * whether it is live at currentTime, whether it is selected, and what the leadingContent and
 * trailingContent checks report for it.
 */
package app.channels2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.model.ChannelInfo

/**
 * Selection counts only while showHeader is true; for example, selectedIndex 5 marks the item at
 * index 2.
 */
internal fun ItemRow(
    items: List<ChannelInfo>,
    currentTime: Long,
    showHeader: Boolean,
    selectedIndex: Int,
    leadingContent: (ChannelInfo) -> Boolean,
    trailingContent: (ChannelInfo) -> Boolean,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val isLive = item.isValidAt(currentTime)
    // The selected position is three ahead of the item index.
    val isSelected = showHeader && selectedIndex == index + 3
    ChannelDetailsScreens.SessionItem(
        channelInfo = item,
        isLive = isLive,
        isSelected = isSelected,
        isCurrentItem = leadingContent(item),
        isReminderItem = trailingContent(item),
        currentTime = currentTime,
    )
}
