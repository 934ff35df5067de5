/*
 * Pages stored channel rows using the ChannelRepository.PAGING config and forwards each page to
 * p1. Each page is first filtered by the locked category set and then mapped to Channel. The call
 * suspends for as long as the pager flow keeps emitting.
 */
package com.telvivik.player.data.repository

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.telvivik.player.data.local.entity.ChannelEntity
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.Channel

public class ChannelLockFlow(
  private val source: () -> PagingSource<Int, ChannelEntity>,
  private val repository: ChannelRepository,
) : suspend (FlowCollector<PagingData<Channel>>, Set<String>) -> Unit {
  public override suspend fun invoke(p1: FlowCollector<PagingData<Channel>>,
      lockedCategories: Set<String>) {
    val config = ChannelRepository.PAGING
    val pager = Pager(config = config, pagingSourceFactory = source)
    pager.flow.collect(LockedChannelFilterCollector(p1, lockedCategories, repository))
  }
}
