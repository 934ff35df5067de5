/*
 * Feeds each playbackState value to a PlayerStateObserver of type 0.
 */
package app.channels2

class ReloadPlayerTask(
  private val viewModel: ChannelsViewModel
) {
  suspend operator fun invoke(): Unit = viewModel.mediaPlayer.playbackState.collect(PlayerStateObserver(viewModel, type = 0))
}
