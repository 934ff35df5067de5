/*
 * Adds up per-playlist counts into a single EpgStats.
 */
package com.telvivik.player.data.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Playlist totals summed across a set of playlists. */
internal class SumPlaylistCounts(private val playlistIds: List<Long>, private val repo: SettingsRepository2) {
    suspend operator fun invoke(): EpgStats {
        // Each withContext call suspends until done, so playlists are queried one after another,
        // not in parallel.
        val parts = playlistIds.map { withContext(Dispatchers.IO) { PlaylistCountsLoader(repo, it)() } }
        // An empty list yields EpgStats(0, 0); for example (5, 2) and (3, 1) give (8, 3).
        return parts.fold(EpgStats(0, 0)) { acc, s ->
            EpgStats(acc.programs + s.programs, acc.matchedChannels + s.matchedChannels)
        }
    }
}
