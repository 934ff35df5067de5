package app.ui.hide

import app.player.sync.SuspendTask
import kotlinx.coroutines.CoroutineScope

/** Collects the view model's rules flow; it never completes on its own. */
internal class CollectorStartJob(
    private val viewModel: ChannelHideViewModel
) {
    /**
     * Suspends for as long as the scope lives; cancelling the scope is the only way to stop it.
     */
    suspend fun run(scope: CoroutineScope) {
        viewModel.rulesFlow.collect(
            SuspendTask(viewModel, scope, 16)
        )
    }
}
