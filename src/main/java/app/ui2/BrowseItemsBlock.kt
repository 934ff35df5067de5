/*
 * Acts as a flow body that emits one list, the repository's channelsByKind("VOD", 20), to the
 * collector and then completes, so each collection yields a single value.
 */
package app.ui2

import app.data.model.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of [BrowseViewModel.browseItems]: one row of films of the active playlists, in their
 * playlist order (the row the browse screen shows with VOD metadata posters).
 */
class BrowseItemsBlock(private val viewModel: BrowseViewModel) : suspend (FlowCollector<List<Channel>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Channel>>) {
        collector.emit(viewModel.repository.channelsByKind("VOD", 20))
    }
}
