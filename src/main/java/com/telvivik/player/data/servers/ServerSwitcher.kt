/*
 * switchTo moves one playlist to a new base URL: rows are rewritten in one transaction, then the
 * account cache is cleared, the queue rebased, pooled connections evicted, the switch recorded and
 * a Switch event emitted. A blank target, or one equal to the current base, changes nothing and
 * returns the playlist passed in.
 */
package com.telvivik.player.data.servers

import android.util.Log
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.DownloadDao
import com.telvivik.player.data.local.dao.FavoriteDao
import com.telvivik.player.data.local.dao.PlaylistDao
import com.telvivik.player.data.settings.SettingsRepository
import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import app.data.model.Playlist
import okhttp3.OkHttpClient
import app.player2.QueueState

class ServerSwitcher(
    private val database: TelviVikDatabase,
    internal val playlistDao: PlaylistDao,
    internal val channelDao: ChannelDao,
    internal val downloadDao: DownloadDao,
    internal val recordingDao: FavoriteDao,
    private val settings: SettingsRepository,
    private val accountChecker: AccountCache,
    private val nowPlayingStore: QueueState,
    private val sharedClient: OkHttpClient,
) {

    private val _events = MutableSharedFlow<Switch>(extraBufferCapacity = 16)
    val events: SharedFlow<Switch> = _events.asSharedFlow()

    suspend fun switchTo(
        table: Playlist,
        newUrl: String,
        oldName: String,
        newName: String,
        source: String,
    ): Playlist {
        val oldBase = table.url.trimEnd('/')
        val candidate = normalize(newUrl)
        if (candidate.isBlank() || oldBase == candidate) return table

        // Keep the EPG address on the same server when it was served from the old base
        val newEpg = table.epgUrl?.let { raw ->
            if (raw.startsWith("$oldBase/")) candidate + raw.removePrefix(oldBase) else raw
        }

        // Channel, download, recording and playlist rows are rewritten in one transaction; cache,
        // queue and pool changes below run after it commits.
        database.withTransaction {
            // If switchPlaylist throws, the transaction rolls back and none of the later steps
            // run.
            switchPlaylist(table, oldBase, candidate, newEpg)
        }
        accountChecker.clearCache()
        // Queue items are rebased with the same old and new base the rows were moved with.
        nowPlayingStore.itemsFlow.value = nowPlayingStore.itemsFlow.value.map { QueueState.rebaseItem(oldBase, candidate, it) }

        // Pooled connections may still point at the old host, so the pool is cleared off the main
        // thread before anything reconnects.
        withContext(Dispatchers.IO) { sharedClient.connectionPool.evictAll() }

        // Timestamp is in whole seconds, shared by the saved record and the event.
        val now = System.currentTimeMillis() / 1000L
        // A failure saving the switch record is swallowed so the event and return still happen.
        runCatching { settings.saveServerEntry(oldName, newName, now) }
        // tryEmit never suspends; with 16 buffered slots, an event is dropped if collectors fall
        // further behind.
        _events.tryEmit(Switch(table.id, oldBase, candidate, oldName, newName, now))
        // A blank old name prints as "?", and the source is appended only when given, e.g. "A → B
        // (auto)".
        Log.w(TAG, "server switched: ${oldName.takeIf { it.isNotBlank() } ?: "?"} → $newName${source.takeIf { it.isNotBlank() }?.let { " ($it)" } ?: ""}")

        // Only URL and EPG change; every other field is as passed in.
        return table.copy(url = candidate, epgUrl = newEpg)
    }

    companion object {
        private const val TAG = "ServerSwitcher"

        fun normalize(url: String): String = url.trim().trimEnd('/')
    }
}
