/*
 * Pauses the download of the item that the view model currently holds.
 */
package app.player.ui3

class CurrentItemCollector(private val viewModel: VodDetailViewModel) {
    suspend fun run() {
        // Returns early when there is no current value; a non-Download value makes the cast throw.
        val itemRequest = viewModel.vodInfo.value as app.data.model.Download? ?: return
        viewModel.downloadRepository.pause(itemRequest.id)
    }
}
