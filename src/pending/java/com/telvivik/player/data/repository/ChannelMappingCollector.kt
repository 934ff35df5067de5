/*
 * Maps each incoming page of channel rows to Channel with ChannelMapper and emits it to the
 * wrapped collector, without any filtering.
 */
package com.telvivik.player.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import com.telvivik.player.data.local.entity.ChannelEntity
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.Channel

public class ChannelMappingCollector(
  private val collector: FlowCollector<PagingData<Channel>>,
) : FlowCollector<PagingData<ChannelEntity>> {
  public override suspend fun emit(`value`: PagingData<ChannelEntity>) {
    val mapped = value.map(ChannelMapper())
    collector.emit(mapped)
  }
}
