/*
 * Tests EpgRefreshRepository. It downloads an XMLTV guide from a MockWebServer, matches guide
 * channels to a playlist's live channels and stores the programmes that fall in a window around
 * the current time. Programme times are offsets from now, formatted in UTC. EpgSourceManager gets
 * no config API and a host cache that throws if it is ever used. One test checks what a gzipped
 * guide stores. The other checks that failed or unreachable downloads keep the programmes already
 * stored.
 */
package com.telvivik.player.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.playlist.PlaylistHostCache
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgRefreshRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val server = MockWebServer()
    /**
     * Integer division drops the milliseconds and floors to a whole minute. For example, 125
     * seconds becomes 120, which the seconds-precision time format then represents exactly.
     */
    private val now = System.currentTimeMillis() / 1000 / 60 * 60
    // No EPG config API: the admin source list is the (empty) cache.
    private val sources = EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") })
    private val repo = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), OkHttpClient(), db, sources)

    @After
    fun close() { db.close(); server.shutdown() }

    /**
     * Formats as year to second followed by a numeric zone offset, which is +0000 under UTC.
     */
    private fun time(sec: Long) = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(sec * 1000))
    private fun programme(channel: String, from: Long, to: Long, title: String) =
        """<programme start="${time(now + from)}" stop="${time(now + to)}" channel="$channel"><title>$title</title></programme>"""

    /**
     * Too Old ended 90 minutes ago, and other.stub matches no playlist channel. So only three of
     * the five programmes are expected to be stored.
     */
    private val guide = """<?xml version="1.0" encoding="UTF-8"?>
        <tv>
          <channel id="news.stub"><display-name>Stub News</display-name></channel>
          <channel id="sport1.stub"><display-name>Stub Sport 1</display-name></channel>
          <channel id="other.stub"><display-name>Elsewhere</display-name></channel>
          ${programme("news.stub", -7200, -5400, "Too Old")}
          ${programme("news.stub", -1800, 1800, "News Hour")}
          ${programme("news.stub", 1800, 3600, "Evening News")}
          ${programme("sport1.stub", 0, 5400, "Live Football")}
          ${programme("other.stub", 0, 3600, "Nobody's")}
        </tv>"""

    private fun playlistWithChannels(): Long = runBlocking {
        val id = db.contractDao().insert(PlaylistEntity(name = "P", type = "M3U", url = "u"))
        db.channelDao().upsertAll(listOf(
            ChannelEntity(uid = "$id:101", playlistId = id, streamId = "101", name = "Stub News", streamUrl = "s1", epgChannelId = "news.stub"),
            // No tvg-id: matched by its name, stored under its stream id.
            ChannelEntity(uid = "$id:201", playlistId = id, streamId = "201", name = "UK: Stub Sport 1 HD", streamUrl = "s2"),
            ChannelEntity(uid = "$id:102", playlistId = id, streamId = "102", name = "Stub World", streamUrl = "s3"),
        ), 500)
        id
    }

    private fun gzip(text: String) = Buffer().also { out -> GzipSink(out).buffer().use { it.writeUtf8(text) } }

    @Test
    fun gzippedXmltvFillsProgrammesOfMatchedChannelsInTheWindow() = runBlocking {
        val id = playlistWithChannels()
        // The body is a gzip stream, and no Content-Encoding header is set on the response. The
        // repository, not OkHttp, has to undo the compression.
        server.enqueue(MockResponse().setBody(gzip(guide)))
        repo.refreshEpg(id, server.url("/xmltv.xml.gz").toString())

        // The query window runs from one hour before now to 14 hours after.
        val stored = repo.getProgramsForChannels(id, listOf("news.stub", "201", "102"), now - 3600, now + 14 * 3600)
        // News Hour began 30 minutes ago but still overlaps the window. Results are keyed by
        // tvg-id for news.stub and by stream id for the sport channel, which was matched by name.
        assertEquals(listOf("News Hour", "Evening News"), stored["news.stub"]?.map { it.title })
        assertEquals(listOf("Live Football"), stored["201"]?.map { it.title })
        // Stub World matches no guide channel, so it has no entry at all.
        assertEquals(null, stored["102"])
        assertEquals(3, db.markerBatchDao().countPrograms(id))
        // At now, the current programme is the one running from 30 minutes before to 30 minutes
        // after.
        assertEquals("News Hour", repo.getCurrentProgram(id, now, "news.stub")?.title)
    }

    @Test
    fun failedDownloadKeepsTheStoredGuide() = runBlocking {
        val id = playlistWithChannels()
        // The first response is the plain, uncompressed guide and stores three programmes. The
        // second is an HTTP 500.
        server.enqueue(MockResponse().setBody(guide))
        server.enqueue(MockResponse().setResponseCode(500))
        repo.refreshEpg(id, server.url("/xmltv.php").toString())
        repo.refreshEpg(id, server.url("/xmltv.php").toString())
        // An unreachable host is no different.
        repo.refreshEpg(id, "http://127.0.0.1:1/xmltv.php")
        // After both failures, the count is still the three programmes from the first successful
        // refresh.
        assertEquals(3, db.markerBatchDao().countPrograms(id))
    }
}
