/*
 * Keeps a channel row only when ChannelRepository.isLockedLive reports it as not locked for the
 * given category set.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.entity.ChannelEntity

public class UnlockedChannelFilter(
  private val repository: ChannelRepository,
  private val lockedCategories: Set<String>,
) : suspend (ChannelEntity) -> Boolean {
  public override suspend fun invoke(it: ChannelEntity): Boolean =
      !(repository.isLockedLive(it, lockedCategories))
}
