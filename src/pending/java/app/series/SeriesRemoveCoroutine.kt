/*
 * Publishes the series found by id, requests its metadata enrichment, then shows up to twelve
 * other series from its category.
 */
package app.series

class SeriesRemoveCoroutine(private val viewModel: SeriesDetailViewModel) {
    suspend fun run() {
        val series = viewModel.accountRepository.findSeries(viewModel.seriesId) ?: return
        viewModel.seriesState.value = series
        viewModel.metadataEnricher.enrich(viewModel.seriesId, series.name, true)
        val categoryId = series.categoryId ?: return
        val related = viewModel.relatedSeries
        // Asks for 13 so that twelve remain once the shown series is dropped; a failed fetch
        // leaves the list empty.
        val candidates = runCatching {
            viewModel.accountRepository.fetchRelated(viewModel.playlistId, categoryId, 13)
        }.getOrDefault(emptyList())
        // Other series of the same category, without the one being shown.
        related.value = candidates.filter { it.id != series.id }.take(12)
    }
}
