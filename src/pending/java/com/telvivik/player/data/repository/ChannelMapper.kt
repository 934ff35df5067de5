/*
 * Converts one stored channel row into the Channel model through CursorUtil.toChannel.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.entity.ChannelEntity
import app.ui.layout.CursorUtil
import app.data.model.Channel

public class ChannelMapper : suspend (ChannelEntity) -> Channel {
  public override suspend fun invoke(it: ChannelEntity): Channel = CursorUtil.toChannel(it)
}
