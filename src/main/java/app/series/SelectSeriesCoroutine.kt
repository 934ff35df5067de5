/*
 * Cancels the download recorded under the key; an unknown key does nothing.
 */
package app.series

class SelectSeriesCoroutine(private val viewModel: SeriesDetailViewModel, private val key: String) {
    suspend fun run() {
        val download = viewModel.downloads.value[key] ?: return
        viewModel.downloadManager.cancel(download.id)
    }
}
