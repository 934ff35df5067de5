/*
 * Builds the lazy-list item lambda for a window of paged channels, where each local index is
 * shifted by startIndex into the paging source. Each row is drawn by showChannelDetails with
 * favorite, info and play callbacks. Focus requesters are attached so that the first row of the
 * window and the previously selected row can take focus.
 */
package app.channels2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.paging.compose.LazyPagingItems
import app.data.model.Channel

private fun SelectableItemsContent(
    startIndex: Int,
    itemSource: LazyPagingItems<Channel>,
    selectedIds: Set<String>,
    highlighted: Boolean,
    focusedState: FocusRequester,
    selectedKey: FocusRequester?,
    selectedId: String,
    onClick: (Channel) -> Unit,
    onDismiss: (Int) -> Unit,
    onSelect: (Channel) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = content@{ index ->
    val absoluteIndex = startIndex + index
    // A null entry, such as a placeholder that has not loaded yet, draws nothing.
    val item = itemSource[absoluteIndex] ?: return@content
    // Playlist and channel id together form the key that is compared with selectedId.
    val itemKey = "${item.playlistId}:${item.id}"
    val isSelected = item.id in selectedIds
    val baseModifier = Modifier
    // Only local index 0 gets focusedState; with startIndex 20 that row is absolute item 20.
    val withFocus = if (index == 0) baseModifier.focusRequester(focusedState) else baseModifier
    val finalModifier =
        withFocus.then(
            if (selectedKey != null && itemKey == selectedId) {
                baseModifier.focusRequester(selectedKey)
            } else {
                baseModifier
            },
        )
    // Remembered so a row keeps the same lambda while its inputs stay the same.
    val onClickItem = remember(onClick, item) { { onClick(item) } }
    // The info callback reports the absolute index, not the index within the window.
    val onDismissItem =
        remember(onDismiss, absoluteIndex) { { onDismiss(absoluteIndex) } }
    val onSelectItem =
        remember(onSelect, item) { { onSelect(item) } }

    showChannelDetails(
        channel = item,
        selected = isSelected,
        showLogo = highlighted,
        modifier = finalModifier,
        onFavorite = onClickItem,
        onInfo = onDismissItem,
        onPlay = onSelectItem,
    )
}
