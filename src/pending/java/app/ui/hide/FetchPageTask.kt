package app.ui.hide

import kotlinx.coroutines.CancellationException

/**
 * Loads the page list for the current section; a failure other than
 * cancellation leaves the list null.
 */
suspend fun fetchPage(viewModel: ChannelHideViewModel) {
    val target = viewModel.pages
    val result = runCatching { viewModel.repository.loadPage(viewModel.sectionId) }
    val error = result.exceptionOrNull()
    // Rethrown so cancellation is not swallowed by runCatching.
    if (error is CancellationException) throw error
    target.value = result.getOrNull()
}
