package app.ui.hide

import java.util.concurrent.CancellationException

/**
 * Runs [block] with the view model's saving flag raised, then reports a failure,
 * or calls [onSuccess] and emits [successEvent].
 */
internal class FlaggedRunJob(
    private val viewModel: ChannelHideViewModel,
    private val onSuccess: () -> Unit,
    private val successEvent: ShownFirstMarker,
    private val block: suspend () -> Unit
) {
    suspend fun run() {
        viewModel.saving.value = true
        val result = runCatching { block() }
        val error = result.exceptionOrNull()
        // Cancellation is rethrown before the flag is lowered, so a cancelled run leaves saving
        // set to true and emits no event.
        if (error != null && error is CancellationException) throw error
        val failed = result.isFailure
        viewModel.saving.value = false
        if (failed) {
            // tryEmit may drop the event if the flow's buffer is full; the return value is
            // ignored.
            viewModel.events.tryEmit(SaveFailed)
            return
        }
        onSuccess()
        viewModel.events.tryEmit(successEvent)
    }
}
