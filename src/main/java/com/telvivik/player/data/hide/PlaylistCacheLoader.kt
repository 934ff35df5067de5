package com.telvivik.player.data.hide

import com.telvivik.player.data.local.dao.CategoryStatRow

// Memoises the per-(playlist, kind) summary list; a cached entry is reused only while the
// playlist's lastUpdatedEpochSec still matches the stamp it was stored with.
class PlaylistCacheLoader(
    private val repo: HideRepository,
    private val pid: Long,
    private val kind: String,
) {
    suspend operator fun invoke(): List<CategoryStatRow> {
        // A missing playlist yields stamp 0, so rows cached for it stay valid until the playlist
        // appears.
        val generation = repo.playlistDao.getById(pid)?.lastUpdatedEpochSec ?: 0L
        val cached = repo.statsCache[pid to kind]
        // Any change to lastUpdatedEpochSec invalidates the entry; rows stored as null are always
        // refetched.
        if (cached != null && cached.stamp == generation && cached.rows != null) {
            return cached.rows
        }
        val fresh = repo.channelDao.findCategorySummaries(pid, kind)
        // Overwrites any older entry for this pair.
        repo.statsCache[pid to kind] = StampedRows(generation, fresh)
        return fresh
    }
}
