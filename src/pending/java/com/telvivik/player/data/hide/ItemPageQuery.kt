package com.telvivik.player.data.hide

import com.telvivik.player.data.local.entity.HideableItemEntity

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
): List<HideableItemEntity> = channelDao.searchPageInCategory(
    playlistId = pid,
    kind = kind,
    categoryName = category,
    mode = filter.sqlState,
    query = normalizeName(query),
    limit = limit,
    offset = offset,
)
