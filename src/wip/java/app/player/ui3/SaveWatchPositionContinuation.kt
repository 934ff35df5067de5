package app.player.ui3

suspend fun SaveWatchPositionContinuation(viewModel: VodPlayerViewModel, position: Long, duration: Long, mediaId: String) {
    val value = viewModel.supervisorJob.await()
    // At or past the completion share of the duration the progress is deleted, not saved. With a
    // threshold of 0.9 and a duration of 100000, a position of 90000 or more deletes.
    if (position >= duration * viewModel.completionThreshold) {
        val repository = viewModel.itemRepository
        repository.deleteProgress(mediaId, value)
    } else {
        val repository = viewModel.itemRepository
        repository.saveProgress(position, duration, value, mediaId)
    }
}
