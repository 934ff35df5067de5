/*
 * Writes an edited title and url for one channel id into hiddenStore under "LIVE".
 */
package app.channels2

class ToggleRecordingTask(
  private val viewModel: ChannelsViewModel,
  private val channelId: Long,
  private val title: String,
  private val url: String
) {
  suspend operator fun invoke(): Unit =
    viewModel.hiddenStore.updateChannelEdit(channelId, "LIVE", title, url)
}
