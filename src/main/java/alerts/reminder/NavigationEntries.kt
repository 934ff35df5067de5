/*
 * Diffs a series' episode list against its last snapshot by season and episode number, not by id;
 * it sorts once, takes the head as the new snapshot and filters the list against the cached
 * position.
 */
package alerts.reminder

/**
 * Compares a followed series' episodes with the newest one a check saw before ([cached]): gives
 * the newest episode now (the next snapshot) and the episodes newer than the cached one, newest
 * first. The first look at a series only records its newest episode, so following a series does
 * not announce its back catalogue.
 */
internal fun pickNavigationEntries(cached: CachedSeries?, episodes: List<EpisodeRef>, nowSec: Long): DiffResult {
    val newestFirst = episodes.sortedWith(compareByDescending<EpisodeRef> { it.season }.thenByDescending { it.number })
    // An empty episode list gives no snapshot and no new episodes.
    val newest = newestFirst.firstOrNull() ?: return DiffResult(null, emptyList())
    val snapshot = CachedSeries(newest.id, newest.season, newest.number, newest.addedSec ?: nowSec)
    if (cached == null) return DiffResult(snapshot, emptyList())
    // For example, cached S2E5 and episodes S2E5, S2E6, S3E1 give [S3E1, S2E6], keeping the
    // newest-first order.
    val newer = newestFirst.filter { it.season > cached.season || (it.season == cached.season && it.number > cached.number) }
    return DiffResult(snapshot, newer)
}
