/*
 * Streams a map of progress values for one playlist and profile into p1, emitting an empty map
 * when the playlist is null. Rows come from observeByProfilePlaylist and pass through
 * SwitchedFlow.
 */
package com.telvivik.player.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import app.data.model.Playlist


public class WatchProgressLoader(
  private val repository: ContentRepository,
) : suspend (FlowCollector<Map<String, Float>>, Pair<Playlist?, Long>) -> Unit {
  public override suspend fun invoke(p1: FlowCollector<Map<String, Float>>,
      playlistAndProfile: Pair<Playlist?, Long>) {
    val playlist = playlistAndProfile.component1()
    val profileId = playlistAndProfile.component2()
    val flow: Flow<Map<String, Float>> = when {
      playlist == null -> flowOf(emptyMap())
      else -> {
        val progressDao = repository.progressDao
        val progress = progressDao.observeByProfilePlaylist(profileId, playlist.id)
        (SwitchedFlow(progress) as Flow<Map<String, Float>>).distinctUntilChanged()
      }
    }
    p1.emitAll(flow)
  }
}
