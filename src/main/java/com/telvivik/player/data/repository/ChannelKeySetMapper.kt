package com.telvivik.player.data.repository

import com.telvivik.player.data.local.dao.LockedCategoryKey
import kotlinx.coroutines.flow.FlowCollector

class ChannelKeySetMapper(private val downstream: FlowCollector<Set<String>>) : FlowCollector<List<LockedCategoryKey>> {
  override suspend fun emit(list: List<LockedCategoryKey>) {
    // Builds keys in the same playlist-id, unit-separator, name form as the catch-up categories,
    // so lookups against this set match.
    downstream.emit(list.map { "${it.playlistId}\u001f${it.name}" }.toHashSet())
  }
}
