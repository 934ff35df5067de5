/*
 * Adds key and status helpers for recordings in the live screens, plus a short-EPG fetch.
 * channelId takes the text after the first ':', or the whole key when there is no ':', and
 * fetchShortEpg downloads a URL and parses it.
 */
package app.channels2

import app.data.model.ChannelInfo
import app.data.model.RecordingRef
import app.data.model.RecordingStatus
import com.telvivik.player.data.repository.EpgRefreshRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** The channel part of a recording's "playlistId:channelId" key. */
internal fun RecordingRef.channelId(): String = key.substringAfter(':')

/** Being recorded now. */
internal fun RecordingRef.isActive(): Boolean = status == RecordingStatus.RECORDING || status == RecordingStatus.PREPARING

/** The programme key a recording was scheduled under ("channelId|startTime"). */
internal val RecordingRef.programKey: String? get() = channelId

/**
 * One client is shared by every fetch, so connections and threads are reused.
 */
private val shortEpgClient = OkHttpClient()

/** The provider's short EPG for one stream (Xtream get_short_epg), parsed as stored programmes are. */
internal suspend fun EpgRefreshRepository.fetchShortEpg(url: String, epgId: String, playlistId: Long): List<ChannelInfo> =
    withContext(Dispatchers.IO) {
        // execute() blocks, so the call runs on Dispatchers.IO. An IOException from it reaches the
        // caller, and use closes the response.
        shortEpgClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body?.string()
            if (!response.isSuccessful || body == null) emptyList() else parsePrograms(body, epgId)
        }
    }
