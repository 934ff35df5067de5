package com.telvivik.player.data.repository

import android.util.Base64
import app.data.model.ChannelInfo
import app.data.repository.HistoryRepository
import app.dbutil.toChannelInfo
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.epg.EpgTextNormalizer
import com.telvivik.player.data.epg.EpgXmltvHandler
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.dao.EpgDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.GZIPInputStream
import javax.xml.parsers.SAXParserFactory

/**
 * Reads and writes EPG programmes for playlists and serves them back as ChannelInfo lists.
 */
class EpgRefreshRepository(
    internal val epgDao: EpgDao,
    internal val channelDao: ChannelDao,
    private val okHttp: OkHttpClient,
    internal val db: TelviVikDatabase,
    internal val epgSourceManager: EpgSourceManager
) : HistoryRepository {
    companion object {
        private const val TAG = "EpgRefresh"
        private const val BATCH_SIZE = 3000
        private const val STALE_LIVE_THRESHOLD = 10
    }

    @Volatile
    private var lastStaleAttemptSec = 0L

    internal val refreshing = AtomicBoolean(false)

    /**
     * Streams an XMLTV feed straight into a SAX handler, so large guides are never held whole in
     * memory.
     */
    internal fun parseEpgFromUrl(
        url: String,
        matcher: EpgChannelMatcher,
        lookup: CandidateListLookup,
        filter: ProgramWindowFilter
    ) {
        val request = Request.Builder().url(url).build()
        okHttp.newCall(request).execute().use { response ->
            val responseBody = response.body
            // A failed response or empty body is silently skipped; nothing is parsed and no error
            // is raised.
            if (!response.isSuccessful || responseBody == null) return
            // The gzip check goes by the URL suffix only, case-insensitively, not by response
            // headers.
            val stream = if (url.endsWith(".gz", true)) {
                GZIPInputStream(responseBody.byteStream())
            } else {
                responseBody.byteStream()
            }
            stream.use { input ->
                val handler = EpgXmltvHandler(matcher, { id, name -> lookup(id, name.orEmpty()) }) { filter.invoke(it) }
                val factory = SAXParserFactory.newInstance()
                factory.isNamespaceAware = false
                // Don't resolve external entities from downloaded XML
                runCatching { factory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
                runCatching { factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
                // The feature calls above are wrapped so a parser that rejects them still parses
                // rather than failing.
                factory.newSAXParser().parse(input, handler)
            }
        }
    }

    /**
     * Entries without a numeric start and stop, or with stop not after start, are dropped; a blank
     * title becomes an em dash.
     */
    fun parsePrograms(json: String, channelId: String): List<ChannelInfo> {
        val listings = JSONObject(json).optJSONArray("epg_listings") ?: return emptyList()
        return buildList(listings.length()) {
            repeat(listings.length()) { idx ->
                val item = listings.optJSONObject(idx) ?: return@repeat
                val start = item.optString("start_timestamp").toLongOrNull() ?: return@repeat
                val stop = item.optString("stop_timestamp").toLongOrNull() ?: return@repeat
                if (stop <= start) return@repeat
                val title = decodeBase64(item.optString("title"))
                    .let { EpgTextNormalizer.normalizeTitle(it) } ?: "\u2014"
                val desc = EpgTextNormalizer.normalizeDescription(
                    decodeBase64(item.optString("description"))
                )

                add(
                    ChannelInfo(
                        channelId = channelId,
                        startTime = start,
                        endTime = stop,
                        title = title,
                        description = desc
                    )
                )
            }
        }.sortedBy { it.startTime }
    }

    /**
     * Blank or undecodable input gives an empty string rather than throwing.
     */
    fun decodeBase64(encoded: String?): String {
        if (encoded.isNullOrBlank()) return ""
        return try {
            String(Base64.decode(encoded, Base64.DEFAULT), Charsets.UTF_8).trim()
        } catch (e: Throwable) {
            ""
        }
    }

    suspend fun getProgramsByChannel(
        channelId: Long,
        playlistId: Long,
        startTime: String
    ): List<ChannelInfo> =
        epgDao.getProgramsForChannel(
            channelId, startTime, playlistId, 50
        ).map { it.toChannelInfo() }.distinctBy { it.startTime }

    suspend fun getProgramsForChannels(
        afterTime: Long,
        channelIds: List<String>,
        beforeTime: Long,
        limit: Long
    ): Map<String, List<ChannelInfo>> {
        // Ids are deduplicated and queried 900 at a time to keep each query's parameter count
        // bounded.
        val rows = channelIds.distinct().chunked(900).flatMap {
            epgDao.getProgramsForChannels(
                afterTime, it, beforeTime, limit
            )
        }
        // Chunk results are merged before grouping, so one channel's rows from any chunk land in
        // one list.
        return rows.map { it.toChannelInfo() }.groupBy { it.channelId }
    }

    override suspend fun getCurrentProgram(channelId: Long, playlistId: Long, startTime: String): ChannelInfo? =
        epgDao
            .getCurrentProgram(channelId, startTime, playlistId)
            ?.toChannelInfo()

    /**
     * The refresh work runs on the IO dispatcher; this call suspends until it finishes.
     */
    override suspend fun refreshEpg(playlistId: Long, source: String) {
        withContext(Dispatchers.IO) { EpgRefreshContinuation(this@EpgRefreshRepository, playlistId, source).invokeSuspend() }
    }
}
