package com.telvivik.player.data.playlist

import android.util.Log
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.repository.PlaylistRepository
import kotlinx.coroutines.flow.first
import app.data.model.Playlist
import app.data.model.PlaylistType

/**
 * Re-imports Xtream playlists in which a VOD or SERIES kind holds items but
 * none of them carries a category name.
 *
 * Nothing is done while the last recorded run is less than [MIN_INTERVAL_SEC]
 * ago; the run time is only recorded when at least one re-import was started.
 * Returns the (playlist id, kind) pairs whose re-import was started.
 */
class CatalogRelabeler(
    private val playlistRepository: PlaylistRepository,
    private val channelDao: ChannelDao,
    private val settings: SettingsRepository,
) {

    /**
     * Reads the last run time in seconds; a failed read counts as 0, which means no run was
     * recorded and the interval check is skipped.
     */
    suspend fun relabelCatalogs(now: Long): List<Pair<Long, String>> {
        val lastRun = runCatching { settings.playlistPosition() }
            .getOrDefault(0L)

        // With the 6-hour interval, a run at 10000 after one recorded at 0 still goes ahead, since
        // a stored 0 is treated as no run.
        if (lastRun > 0 && now - lastRun < MIN_INTERVAL_SEC) return emptyList()

        // A failed read of the playlists gives an empty list, so nothing is re-imported and no run
        // time is saved.
        val playlists = runCatching {
            playlistRepository.observeSettings().first()
        }.getOrDefault(emptyList<Playlist>())

        val corrected = mutableListOf<Pair<Long, String>>()

        for (playlist in playlists.filter { it.type == PlaylistType.XTREAM }) {
            val id = playlist.id
            for (kind in KINDS) {
                val count = runCatching { channelDao.countChannelsInPlaylist(id, kind) }
                    .getOrDefault(0)
                if (count <= 0) continue

                // The default of -1 makes a failed count skip the kind, so only a confirmed zero
                // starts a re-import.
                val grouped = runCatching { channelDao.countCategorizedChannels(id, kind) }
                    .getOrDefault(-1)
                if (grouped != 0) continue

                Log.w("CatalogRelabel", "$kind: $count items but none carries a category " +
                    "name; re-importing playlist ${playlist.id}")

                runCatching {
                    playlistRepository.renamePlaylist(id, kind)
                }.onSuccess {
                    corrected += id to kind
                }.onFailure {
                    Log.w("CatalogRelabel", "$kind re-import could not start: ${it.javaClass.simpleName}")
                }
            }
        }

        // Saving only after at least one started re-import means a run that finds nothing to fix
        // does not start the interval.
        if (corrected.isNotEmpty()) {
            runCatching { settings.savePlaylistPosition(now) }
        }
        return corrected
    }

    companion object {
        private const val TAG = "CatalogRelabel"
        private val KINDS = listOf("VOD", "SERIES")

        const val MIN_INTERVAL_SEC = 6L * 60 * 60
    }
}
