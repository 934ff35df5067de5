/*
 * Picks partly watched items from the progress rows, keeping input order. Each visible channel is
 * paired with its progress model from the repository.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.entity.WatchProgressEntity
import app.mapper.toChannel
import app.data.model.Channel
import app.data.model.Timing

public class ContinueWatchingFilter(
  private val repository: ContentRepository,
) : suspend (List<WatchProgressEntity>, Int) -> List<Pair<Channel, Timing>> {
  public override suspend fun invoke(it: List<WatchProgressEntity>, limit: Int):
      List<Pair<Channel, Timing>> {
    val result = mutableListOf<Pair<Channel, Timing>>()
    for (progress in it) {
      val total = progress.durationMs
      // Rows with no positive duration are skipped.
      if (total <= 0L) continue
      val position = progress.positionMs
      // Keep items watched for at least a minute that are not yet 95% finished
      if (position < 60_000L) continue
      // With a duration of 600,000 ms the cut-off is 570,000, so a position of 580,000 is dropped
      // and 300,000 is kept.
      if (position >= total * 0.95f) continue
      val channelDao = repository.channelDao
      val channel = channelDao.findByUid(progress.uid)
      if (channel == null || channel.isHidden) continue
      result.add(channel.toChannel() to with(repository) { progress.toProgressModel() })
    }
    return result
  }
}
