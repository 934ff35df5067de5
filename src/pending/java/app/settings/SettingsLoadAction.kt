/*
 * Loads three storage statistics for the settings screen into separate state holders. Each
 * statistic is wrapped on its own, so one that fails sets its holder to null without stopping the
 * rest. The playlist ids come from the first value of `observeAll`.
 */
package app.settings

import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.LoadAllChannels
import com.telvivik.player.data.settings.LoadMetadata
import com.telvivik.player.data.settings.SumPlaylistCounts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SettingsLoadAction(
    private val owner: DashboardViewModel,
    private val sourceId: Long
) {
    suspend fun invoke(scope: CoroutineScope) {
        // If that first value is empty, only `sourceId` is used, e.g. no saved playlists gives
        // `[sourceId]`.
        val playlistIds = (owner.contentRepository as PlaylistRepository).observeAll().first()
            .ifEmpty { listOf(sourceId) }
        val settings = owner.parentalSettings
        val result = runCatching {
            withContext(Dispatchers.IO, SumPlaylistCounts(playlistIds, settings, null))
        }
        owner.renameRequest.value = result.getOrNull()
        val result2 = runCatching {
            withContext(Dispatchers.IO, LoadAllChannels(settings, null))
        }.map { it.toInt() }
        owner.pendingCopy.value = result2.getOrNull()
        // All six values must succeed; any exception among them discards the whole `StorageInfo`
        // and stores null.
        val result3 = runCatching {
            val cacheBytes = settings.getCacheSize()
            val databaseBytes = settings.getDatabaseSize()
            // The playlist counts are summed again here just to read the programme count,
            // repeating the work done for `renameRequest`.
            val epgPrograms = withContext(Dispatchers.IO, SumPlaylistCounts(playlistIds, settings, null)).getPrograms()
            val metadataRows = withContext(Dispatchers.IO, LoadMetadata(settings, null))
            StorageInfo(
                cacheBytes,
                databaseBytes,
                epgPrograms,
                metadataRows.toInt(),
                owner.connectivityMonitor.usedBytes(),
                owner.connectivityMonitor.freeBytes()
            )
        }
        owner.pendingMove.value = result3.getOrNull()
    }
}
