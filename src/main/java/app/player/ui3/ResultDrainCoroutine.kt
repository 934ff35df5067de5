/*
 * Waits for the profile id, then completes readySignal with it.
 */
package app.player.ui3

class ResultDrainCoroutine(
    private val viewModel: VodPlayerViewModel
) {

    suspend fun run() {
        viewModel.readySignal.complete(viewModel.profileStateHolder.awaitProfileId())
    }
}
