/*
 * Downloads the Xtream live list and decodes it one stream at a time, collecting
 * "playlistId:streamId" keys by archive days. It then rewrites the playlist's catch-up data in one
 * Room transaction.
 */
package com.telvivik.player.data.playlist

import android.util.Log
import androidx.room.withTransaction
import app.ui.badge.catchupDaysOf
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.xtream.XtreamUrlBuilder
import com.telvivik.player.data.remote.xtream.XtreamLiveStream
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.decodeToSequence
import java.io.IOException
import okhttp3.Request

/**
 * Scans the provider's full live list and groups every live stream that
 * keeps an archive by its archive length in days, then stores those groups
 * for the playlist. Returns the total number of channels found.
 */
internal suspend fun PlaylistImporter.liveArchiveCatchUp(playlist: Playlist): Int {
    // A non-Xtream playlist or blank credentials return 0 before any download or database write,
    // so stored catch-up data stays as it was.
    if (playlist.type != PlaylistType.XTREAM) return 0
    val user = playlist.username?.takeIf { it.isNotBlank() } ?: return 0
    val pass = playlist.password?.takeIf { it.isNotBlank() } ?: return 0
    val urls = XtreamUrlBuilder(playlist.url, user, pass)
    val byDays = HashMap<Int, MutableList<String>>()
    val req = Request.Builder().url(urls.apiUrl("get_live_streams", emptyMap())).build()
    okHttp.newCall(req).execute().use { resp ->
        if (!resp.isSuccessful) throw IOException("Live list download failed (HTTP ${resp.code})")
        val body = resp.body ?: throw IOException("Empty live list")
        body.byteStream().buffered().use { stream ->
            val liveStreams = json.decodeToSequence(stream, XtreamLiveStream.serializer())
            for (s in liveStreams) {
                // Checked on each item so that a cancelled import stops partway through the
                // download.
                currentCoroutineContext().ensureActive()
                val days = s.catchupDaysOf
                val id = s.streamId ?: continue
                // Only positive archive lengths are kept, so a stream 42 on playlist 7 with 3 days
                // adds "7:42" to the 3-day bucket.
                if (days > 0) byDays.getOrPut(days) { ArrayList() }.add("${playlist.id}:$id")
            }
        }
    }
    database.withTransaction {
        // Clearing inside the same transaction resets channels that lost their archive before the
        // new groups are written.
        channelDao.clearCatchup(playlist.id)
        for ((days, ids) in byDays) {
            // Ids go in batches of 900, so 2000 ids become calls of 900, 900 and 200.
            ids.chunked(900).forEach { channelDao.updateItemRanks(it, days) }
        }
    }
    val total = byDays.values.sumOf { it.size }
    Log.w("PlaylistImporter", "catch-up: $total live channels keep an archive on playlist ${playlist.id}")
    return total
}
