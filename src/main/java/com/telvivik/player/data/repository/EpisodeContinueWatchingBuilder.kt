/*
 * Builds one continue-watching entry per series from episode progress rows. It keeps the first row
 * seen for each series, in input order, and returns at most limit entries.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.entity.WatchProgressEntity
import app.mapper.toChannel
import app.data.model.Channel
import app.data.model.Timing

public class EpisodeContinueWatchingBuilder(
  private val limit: Int,
  private val repository: ContentRepository,
) : suspend (List<WatchProgressEntity>, Int) -> List<Pair<Channel, Timing>> {
  public override suspend fun invoke(it: List<WatchProgressEntity>, hideRules: Int):
      List<Pair<Channel, Timing>> {
    val seen = HashSet<String>()
    val result = mutableListOf<Pair<Channel, Timing>>()
    for (progress in it) {
      if (!progress.uid.contains(":ep:")) continue
      val durationMs = progress.durationMs
      if (durationMs <= 0L) continue
      val progressMs = progress.positionMs
      if (progressMs < 60_000L) continue
      // Episode uids carry their series uid before the ":ep:" marker; one entry per series
      val seriesUid = progress.uid.substringBefore(":ep:")
      // The series is marked seen before the channel lookup, so later episodes of a missing or
      // hidden series are skipped too.
      if (!seen.add(seriesUid)) continue
      val channelDao = repository.channelDao
      val channel = channelDao.findByUid(seriesUid)
      if (channel == null || channel.isHidden) continue
      result.add(channel.toChannel() to with(repository) { progress.toProgressModel() })
    }
    // The cap is applied after the loop, so limit 3 with five qualifying series returns the first
    // three.
    return result.take(limit)
  }
}
