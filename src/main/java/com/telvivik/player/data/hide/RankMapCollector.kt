/*
 * Turns each emitted list of playlist rule counts into a playlist id to count map for the
 * downstream collector.
 */
package com.telvivik.player.data.hide

import com.telvivik.player.data.local.dao.PlaylistRuleCount
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps database rows into id -> count map.
 */
class RankMapCollector(
    private val downstream: FlowCollector<Map<Long, Int>>,
) : FlowCollector<List<PlaylistRuleCount>> {
    override suspend fun emit(value: List<PlaylistRuleCount>) {
        // If two rows share a playlist id, the later row's count wins.
        downstream.emit(value.associate { it.playlistId to it.count })
    }
}
