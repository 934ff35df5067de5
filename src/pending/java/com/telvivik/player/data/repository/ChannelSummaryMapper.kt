/*
 * Converts category row items to Category models and emits them downstream. A null name is
 * replaced by the row's id, and channelCount passes through unchanged.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.dao.CategoryRowItem
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.Category

class ChannelSummaryMapper(private val downstream: FlowCollector<List<Category>>) : FlowCollector<List<CategoryRowItem>> {
  override suspend fun emit(list: List<CategoryRowItem>) {
    downstream.emit(list.map { Category(it.id, it.name ?: it.id, it.channelCount) })
  }
}
