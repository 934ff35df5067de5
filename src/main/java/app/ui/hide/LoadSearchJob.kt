/*
 * Runs a block with the view model's loading flag set, then emits one outcome event: a failure, a
 * count event when attempts exceed one, or nothing.
 */
package app.ui.hide

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadSearchJob(
    viewModel: ChannelHideViewModel,
    attempts: Int,
    compact: Boolean,
    block: suspend () -> Unit,
) { viewModel.loading.value = true
        var failure: Throwable? = null
        try {
            block()
        } catch (error: Throwable) {
            failure = error
        }
        // Cancellation is rethrown before the flag is cleared, so loading stays true.
        if (failure is CancellationException) {
            throw failure
        }
        viewModel.loading.value = false
        viewModel.events.tryEmit(when {
            failure != null -> LoadFailed
            attempts > 1 -> if (compact) HiddenCount(attempts) else ShownState(attempts)
            else -> return
        })
}
