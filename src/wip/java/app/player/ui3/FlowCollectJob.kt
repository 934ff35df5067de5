package app.player.ui3

import kotlinx.coroutines.CoroutineScope

class FlowCollectJob(private val viewModel: VodPlayerViewModel) {

    suspend fun CoroutineScope.invoke() {
        // Runs until the states flow ends or the scope is cancelled.
        viewModel.playerController.states().collect(ServerFilterCollector(viewModel, 0))
    }
}
