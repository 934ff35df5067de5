package app.player.ui3

suspend fun UpdateTimestampContinuation(viewModel: PlayerViewModel, name: String) {
    val repository = viewModel.itemRepository
    val key = name
    val value = viewModel.supervisorJob.await()
    // Clears the stored progress for this name instead of updating it.
    repository.deleteProgress(key, value)
}
