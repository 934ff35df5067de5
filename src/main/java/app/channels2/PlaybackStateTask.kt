/*
 * Runs the supplied suspending block and then refreshes hiddenStore. It emits the given change
 * type on renameEvents, or FAILED if either step threw. A rethrown cancellation skips the emit.
 */
package app.channels2

import kotlinx.coroutines.CancellationException

class PlaybackStateTask(
  private val viewModel: ChannelsViewModel,
  private val state: ChannelChangeType,
  private val block: suspend () -> Unit
) {

  suspend operator fun invoke() {
    runCatching {
      block()
      viewModel.hiddenStore.refreshAll()
    }.onFailure { throwable ->
      // Cancellation must propagate instead of being reported as a failure.
      if (throwable is CancellationException) throw throwable
    }.also { result ->
      viewModel.renameEvents.emit(
        if (result.isSuccess) state else ChannelChangeType.FAILED
      )
    }
  }
}
