/*
 * Waits for the ready signal's value, then deletes stored progress for the given name.
 */
package app.player.ui3

suspend fun UpdateTimestampContinuation(viewModel: VodPlayerViewModel, name: String) {
    val repository = viewModel.episodeRepository
    val key = name
    val value = viewModel.readySignal.await()
    repository.deleteProgress(key, value)
}
