/*
 * Reads the first stored last-channel uid and copies it into currentEpgChannelFlow only while that
 * flow is still null.
 */
package app.channels2

import kotlinx.coroutines.flow.first

class LoadStreamUrlTask(
  private val viewModel: ChannelsViewModel
) {

  suspend operator fun invoke() {
    viewModel.settingsStore.lastChannelUid()
      .first()?.let { url ->
        if (viewModel.currentEpgChannelFlow.value == null) {
          viewModel.currentEpgChannelFlow.value = url
        }
      }
  }
}
