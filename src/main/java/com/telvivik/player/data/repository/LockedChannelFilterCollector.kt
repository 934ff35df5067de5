/*
 * Receives each page of channel rows from the pager and drops rows in locked categories through
 * UnlockedChannelFilter. The remaining rows are mapped to Channel and emitted to the wrapped
 * collector.
 */
package com.telvivik.player.data.repository

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.telvivik.player.data.local.entity.ChannelEntity
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.Channel

public class LockedChannelFilterCollector(
  private val collector: FlowCollector<PagingData<Channel>>,
  private val lockedCategories: Set<String>,
  private val repository: ChannelRepository,
) : FlowCollector<PagingData<ChannelEntity>> {
  public override suspend fun emit(`value`: PagingData<ChannelEntity>) {
    var filtered = value
    run {
      // With an empty locked set every row passes unfiltered.
      if (lockedCategories.isNotEmpty()) {
        val predicate = UnlockedChannelFilter(repository, lockedCategories)
        val entityFlow = filtered.filter(predicate)
        filtered = entityFlow
      }
    }
    val domainFlow = filtered.map(ChannelModelMapper())
    collector.emit(domainFlow)
  }
}
