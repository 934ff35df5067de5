package app.ui.hide

import kotlinx.coroutines.CancellationException

/**
 * Loads the channel list for the current section; a failure other than
 * cancellation leaves the list null.
 */
suspend fun fetchChannels(viewModel: ChannelHideViewModel) {
    val target = viewModel.channels
    val result = runCatching { viewModel.repository.loadChannels(viewModel.sectionId) }
    val error = result.exceptionOrNull()
    // Rethrown because runCatching would otherwise swallow cancellation and the caller would keep
    // running.
    if (error is CancellationException) throw error
    // Null on any other failure.
    target.value = result.getOrNull()
}
