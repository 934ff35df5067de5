/*
 * Applies hiddenStore category rules to a one-item list holding the entity's uid, keyed by the
 * channel's playlistId and "LIVE", with flag true.
 */
package app.channels2

import app.data.model.Channel
import com.telvivik.player.data.local.entity.ChannelEntity

class SaveChannelTask(
  private val viewModel: ChannelsViewModel,
  private val channel: Channel
) {
  suspend operator fun invoke(entity: ChannelEntity): Unit =
    viewModel.hiddenStore.applyCategoryRules(channel.playlistId, "LIVE", listOf(entity.uid), true)
}
