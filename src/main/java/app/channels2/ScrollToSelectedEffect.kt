/*
 * Loads the channels for the category, publishes them and clears the loading flag, then moves the
 * list index to the channel that was selected before.
 */
package app.channels2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.data.model.Channel

private suspend fun ScrollToSelectedEffect(
    repository: ChannelListViewModel,
    request: CategoryUi,
    itemsState: MutableState<List<Channel>>,
    loadingState: MutableState<Boolean>,
    selectedState: MutableState<Channel?>,
    onScrolled: MutableIntState,
) {
    val items = repository.loadChannels(request.id)
    itemsState.value = items
    loadingState.value = false
    // indexOfFirst gives -1 when no channel id matches the selected one, which falls back to index
    // 0.
    val selectedIndex =
        items.indexOfFirst { it.id == selectedState.value?.id }
    ChannelDetailsScreens.setListIndex(if (selectedIndex >= 0) selectedIndex else 0, onScrolled)
}
