package com.telvivik.player.data.repository

import com.telvivik.player.data.local.entity.ChannelEntity
import app.mapper.toChannel
import app.data.model.Channel

/**
 * Converts one stored channel row into the Channel model through toChannel.
 */
public class ChannelModelMapper : suspend (ChannelEntity) -> Channel {
  public override suspend fun invoke(it: ChannelEntity): Channel = it.toChannel()
}
