/*
 * Streams episode-based continue-watching lists for one playlist and profile into p1. A null
 * playlist yields one empty list. Otherwise, recent progress rows and the hide-rule count are
 * combined, and EpisodeContinueWatchingBuilder reruns whenever either flow emits.
 */
package com.telvivik.player.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import app.data.model.Channel
import app.data.model.Playlist
import app.data.model.Timing

public class LimitedRelatedLoader(
  private val limit: Int,
  private val repository: ContentRepository,
) : suspend (FlowCollector<List<Pair<Channel, Timing>>>, Pair<Playlist?, Long>) -> Unit {
  public override suspend fun invoke(p1: FlowCollector<List<Pair<Channel, Timing>>>,
      playlistAndProfile: Pair<Playlist?, Long>) {
    val playlist = playlistAndProfile.component1()
    val profileId = playlistAndProfile.component2()
    val flow: Flow<List<Pair<Channel, Timing>>> = when {
      // No DAO queries are made when the playlist is null.
      playlist == null -> flowOf(emptyList())
      else -> {
        val progressDao = repository.progressDao
        // Fetch extra rows since several episodes may collapse into one series
        val rawProgress = progressDao.observeRecentByPlaylist(limit * 4, profileId, playlist.id)
        val hideRuleDao = repository.hideRuleDao
        val hideRules = hideRuleDao.observeTotalCount()
        val builder = EpisodeContinueWatchingBuilder(limit, repository)
        combine(rawProgress, hideRules, builder)
      }
    }
    // Suspends until the chosen flow completes.
    p1.emitAll(flow)
  }
}
