package app.player.ui3

import kotlinx.coroutines.CoroutineScope

class EnqueueJob(private val viewModel: VodPlayerViewModel) {

    suspend fun CoroutineScope.invoke() {
        // collect suspends until the flow ends or the scope is cancelled.
        viewModel.playerStateFlow.collect { state -> viewModel.onPlayerState(state, this) }
    }
}
