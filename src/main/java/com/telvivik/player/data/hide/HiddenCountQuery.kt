package com.telvivik.player.data.hide

/**
 * Number of search matches for [query] among the playlist's [kind]
 * items, with [cap] passed on to the DAO.
 *
 * The query goes through [normalizeName] first; one that normalizes to
 * an empty string counts 0 without touching the database.
 */
internal suspend fun HideRepository.HiddenCountQuery(
    query: String,
    pid: Long,
    kind: String,
    cap: Int
): Int {
    val normalizedQuery = normalizeName(query)
    // An empty normalized query would match every item, so it is answered as 0 up front.
    if (normalizedQuery.isEmpty()) return 0

    return channelDao.countSearchMatches(pid, kind, normalizedQuery, cap)
}
