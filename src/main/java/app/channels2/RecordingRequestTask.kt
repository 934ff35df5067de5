/*
 * Mode 0 applies hiddenStore playlist rules to this single LIVE uid with flag true, and any other
 * mode passes the uid to moveItem with 0.
 */
package app.channels2

class RecordingRequestTask(
  private val mode: Int,
  private val viewModel: ChannelsViewModel,
  private val channelId: Long,
  private val channelUid: String
) {
  suspend operator fun invoke(): Unit = when (mode) {
    0 -> viewModel.hiddenStore.applyPlaylistRules(channelId, "LIVE", listOf(channelUid), true)
    else -> viewModel.hiddenStore.moveItem(channelId, "LIVE", channelUid, 0)
  }
}
