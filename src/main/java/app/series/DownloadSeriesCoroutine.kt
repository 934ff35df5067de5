/*
 * Enqueues one episode for download with the view model's series title and poster URL, and hands
 * the download manager's result to the callback unchanged.
 */
package app.series

import app.data.model.Episode

class DownloadSeriesCoroutine(
    private val onResult: (Any?) -> Unit,
    private val viewModel: SeriesDetailViewModel,
    private val episode: Episode,
) {
    suspend fun run() {
        val title = viewModel.seriesTitle()
        val posterUrl = viewModel.posterUrl()
        val result = viewModel.downloadManager.enqueueEpisode(
            episode,
            title,
            posterUrl,
        )
        onResult(result)
    }
}
