package com.telvivik.player.data.hide

/**
 * Runs the filtered item query of one category of the playlist. The
 * search text goes through [normalizeName] first so it is compared
 * against the same key the hide itself stores.
 */
internal suspend fun HideRepository.HiddenItemsQuery(
    pid: Long,
    kind: String,
    category: String,
    filter: VisibilityFilter,
    query: String
): Int {
    // The visibility filter reaches the DAO as its SQL state value.
    return channelDao.countFilteredChannels(
        pid, kind, category, filter.sqlState, normalizeName(query)
    )
}
