package com.telvivik.player.data.repository

import com.telvivik.player.data.local.dao.CatchupCategoryRow
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.Category

class ChannelKeyMapper(private val downstream: FlowCollector<List<Category>>) : FlowCollector<List<CatchupCategoryRow>> {
  override suspend fun emit(list: List<CatchupCategoryRow>) {
    // The key joins playlist id and name with the unit separator so equal names from different
    // playlists stay distinct.
    downstream.emit(list.map { Category("${it.playlistId}\u001f${it.name}", it.name, it.channelCount, playlistId = it.playlistId, playlistName = it.playlistName) })
  }
}
