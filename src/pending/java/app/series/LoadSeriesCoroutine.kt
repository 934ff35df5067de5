/*
 * Loads the seasons of the series and publishes them.
 */
package app.series

class LoadSeriesCoroutine(private val viewModel: SeriesDetailViewModel) {
    suspend fun run() {
        val stored = runCatching {
            viewModel.seasonRepository.getSeasons(viewModel.seriesId, false)
        }.getOrDefault(emptyList())
        // Stored seasons are used first; an empty or failed read falls back to fetchSeasonsRemote.
        val seasons = if (stored.isEmpty()) viewModel.fetchSeasonsRemote() else stored
        viewModel.seasonList.submit(seasons)
        // 0 means no season is chosen yet; the first season's number is picked, or 0 again when
        // the list is empty.
        if (viewModel.selectedSeason.value == 0) {
            viewModel.selectedSeason.value = seasons.firstOrNull()?.number ?: 0
        }
    }
}
