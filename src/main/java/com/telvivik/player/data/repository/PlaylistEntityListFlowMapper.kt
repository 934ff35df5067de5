/*
 * Lets a collector of Playlist lists receive entity lists: each PlaylistEntity is mapped through
 * toPlaylist and the result is passed on in order.
 */
package com.telvivik.player.data.repository

import app.dbutil.toPlaylist
import app.data.model.Playlist
import com.telvivik.player.data.local.entity.PlaylistEntity
import kotlinx.coroutines.flow.FlowCollector

class PlaylistEntityListFlowMapper(
    private val collector: FlowCollector<List<Playlist>>,
) : FlowCollector<List<PlaylistEntity>> {
    override suspend fun emit(value: List<PlaylistEntity>) {
        collector.emit(value.map { it.toPlaylist() })
    }
}
