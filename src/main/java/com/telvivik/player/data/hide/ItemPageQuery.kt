package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.ChannelEntity

/**
 * Loads one page of a category's items that match the filter and the
 * normalized query.
 */
internal suspend fun HideRepository.searchItemPage(
    pid: Long,
    kind: String,
    category: String,
    filter: VisibilityFilter,
    query: String,
    limit: Int,
    offset: Int,
): List<ChannelEntity> = channelDao.findFilteredChannels(
    playlistId = pid,
    kind = kind,
    categoryName = category,
    hiddenFilter = filter.sqlState,
    queryFilter = normalizeName(query),
    limit = limit,
    offset = offset,
)
