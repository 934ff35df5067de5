package app.player.ui3

class ResultDrainCoroutine(
    private val viewModel: PlayerViewModel
) {

    suspend fun run() {
        // Completes the view model's job with the loaded profile, so code waiting on it resumes
        // with that value.
        viewModel.supervisorJob.complete(viewModel.profileRepository.load())
    }
}
