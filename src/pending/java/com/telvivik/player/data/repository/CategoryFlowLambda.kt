/*
 * Acts as a suspend function object that, given the stored category entities for a playlist and
 * kind, emits them as Category models. When that list is empty, it instead forwards the owner's
 * per-category channel counts, wrapped in ChannelSummaryFlow, into the same collector.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.entity.CategoryEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import app.data.model.Category

class CategoryFlowLambda(private val owner: ChannelRepository, private val playlistId: Long, private val kind: String) : suspend (FlowCollector<List<Category>>, List<CategoryEntity>) -> Unit {
  override suspend fun invoke(flowCollector: FlowCollector<List<Category>>, list: List<CategoryEntity>) {
    // Stored categories win; otherwise fall back to the counts derived from the channel table.
    flowCollector.emitAll(if (list.isNotEmpty()) flowOf(list.map { Category(it.id, it.name, it.channelCount, it.isLocked) }) else ChannelSummaryFlow(owner.channelDao.observeCategoryCounts(playlistId, kind)))
  }
}
