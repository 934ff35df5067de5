/*
 * Feeds each currentProgramsFlow value to a PlayerStateObserver of type 1.
 */
package app.channels2

class ReloadRecordingTask(
  private val viewModel: ChannelsViewModel
) {
  suspend operator fun invoke(): Unit =
    viewModel.currentProgramsFlow.collect(PlayerStateObserver(viewModel, type = 1))
}
