/*
 * Adapts a nullable Playlist collector to take nullable entities, converting present entities with
 * toPlaylist and passing null through unchanged.
 */
package com.telvivik.player.data.repository

import app.dbutil.toPlaylist
import app.data.model.Playlist
import com.telvivik.player.data.local.entity.PlaylistEntity
import kotlinx.coroutines.flow.FlowCollector

class PlaylistEntityFlowMapper(
    private val collector: FlowCollector<Playlist?>,
) : FlowCollector<PlaylistEntity?> {
    override suspend fun emit(value: PlaylistEntity?) {
        collector.emit(value?.toPlaylist())
    }
}
