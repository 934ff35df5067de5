/*
 * Runs a suspend block, then clears the view model's action status; on success it calls onDone,
 * and on any other failure it resets the count to its default.
 */
package app.ui.hide

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class ResultJobLambda(private val viewModel: ChannelHideViewModel, private val onDone: () -> Unit, private val block: suspend () -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val failure: Throwable? = runCatching { block.invoke() }.exceptionOrNull()
        // Rethrowing cancellation before touching state keeps a cancelled job from being treated
        // as a failure.
        if (failure != null && failure is CancellationException) throw failure
        viewModel.actionStatusInput.value = null
        if (failure == null) {
            onDone.invoke()
        } else {
            viewModel.countInput.value = CountDefault.value
        }
    }
}
