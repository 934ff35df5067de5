package app.player.ui3

suspend fun SaveProgressContinuation(viewModel: VodPlayerViewModel, position: Long, duration: Long, mediaId: String) {
    val value = viewModel.supervisorJob.await()
    if (position >= duration * viewModel.completionThreshold) {
        val repository = viewModel.itemRepository
        repository.deleteProgress(mediaId, value)
    } else {
        val repository = viewModel.itemRepository
        repository.saveProgress(position, duration, value, mediaId)
    }
}
