/*
 * Inserts the entity into hiddenStore under the channel's playlistId and "LIVE", passing 0 as the
 * last argument.
 */
package app.channels2

import app.data.model.Channel
import com.telvivik.player.data.local.entity.ChannelEntity

class UpdateChannelTask(
  private val viewModel: ChannelsViewModel,
  private val channel: Channel
) {
  suspend operator fun invoke(entity: ChannelEntity): Unit =
    viewModel.hiddenStore.insertChannel(channel.playlistId, "LIVE", entity, 0)
}
