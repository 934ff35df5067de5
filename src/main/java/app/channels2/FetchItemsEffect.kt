/*
 * Loads the EPG entries for the given channel into the items state, then resets the secondary list
 * index to zero through onLoaded.
 */
package app.channels2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.data.model.Channel
import app.data.model.ChannelInfo

private suspend fun FetchItemsEffect(
    source: Channel?,
    repository: ChannelListViewModel,
    itemsState: MutableState<List<ChannelInfo>>,
    onLoaded: MutableIntState,
) {
    // A null channel yields an empty list, so the shown entries are cleared.
    val items =
        source?.let { repository.loadEpgForChannel(it) } ?: emptyList()
    itemsState.value = items
    ChannelDetailsScreens.setSecondaryListIndex(0, onLoaded)
}
