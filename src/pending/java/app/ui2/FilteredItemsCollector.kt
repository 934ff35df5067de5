package app.ui2

import androidx.compose.runtime.MutableState
import app.data.model.Channel
import app.data.model.ChannelRepository

// Loads the channels matching the query and keeps only the visible ones
suspend fun FilteredItemsCollector(
    repository: ChannelRepository,
    filterQueryState: MutableState<String>,
    filteredItems: MutableState<List<Channel>>
) {
    val query = filterQueryState.value
    // Hidden channels are removed after the search, so they never reach the list even when they
    // match the query.
    filteredItems.value = repository.searchChannels(query).filter { !it.isHidden }
}
