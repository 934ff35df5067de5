package app.channels2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.data.model.Channel

/** Item content for the channel list: the channel at each index with its selected, focused and favourite state. */
internal fun ChipItemComposable(
    items: List<Channel>,
    selectedIndex: Int,
    favoriteIndex: Int,
    selectedIndices: Set<String>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val channel = items[index]
    val isSelected = index == selectedIndex
    val isFocused = index == favoriteIndex
    val isFavorite = selectedIndices.contains(channel.id)
    
    ChannelItem(
        index = index,
        channel = channel,
        isSelected = isSelected,
        isFocused = isFocused,
        isFavorite = isFavorite
    )
}
