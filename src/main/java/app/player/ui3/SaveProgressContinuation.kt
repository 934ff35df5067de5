/*
 * Waits for the ready signal, then either deletes or saves the item's progress.
 */
package app.player.ui3

suspend fun SaveProgressContinuation(viewModel: VodPlayerViewModel, position: Long, duration: Long, mediaId: String) {
    val value = viewModel.readySignal.await()
    // With duration 1000 and threshold 0.9, any position from 900 up deletes the progress.
    if (position >= duration * viewModel.completionThreshold) {
        val repository = viewModel.episodeRepository
        repository.deleteProgress(mediaId, value)
    } else {
        val repository = viewModel.episodeRepository
        repository.saveProgress(position, duration, value, mediaId)
    }
}
