package com.telvivik.player.jobs

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.datastore.preferences.core.edit
import com.telvivik.player.data.settings.dataStore
import com.telvivik.player.data.settings.uiStateStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/**
 * Waiting (session 8): each freezes the screen after the route changes (the back stack and the
 * saved screen change, the shown nodes don't): Back from live TV, a vod link, a recording link.
 * Moved from TvHomeStartTest; see the tvhome report.
 *
 * The TV graph's jobs from the start: the splash's first route, the tutorial, adding a playlist on
 * the setup screens (M3U link, Xtream login, a refused login), Back on home and its live card, a
 * deep link opened over home, the last screen reopened at the next start.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvHomeStartTestWaiting {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private val start = AppStart(tv = true)

    /**
     * Each test starts as a fresh install: the app's preference stores are process-wide singletons
     * (preferencesDataStore), so what an earlier test saved (the last screen, settings) is cleared.
     */
    @Before
    fun freshInstall() = runBlocking<Unit> {
        start.app.uiStateStore.edit { it.clear() }
        start.app.dataStore.edit { it.clear() }
    }

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    /** A small provider panel: an M3U list and the player_api.php actions, for user demo/demo. */
    private class Panel : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            if (url.encodedPath == "/list.m3u") return MockResponse().setBody(
                "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.stub\" group-title=\"News\",Stub News\nhttp://127.0.0.1/live/1.ts\n",
            )
            if (url.encodedPath != "/player_api.php") return MockResponse().setResponseCode(404)
            val ok = url.queryParameter("username") == "demo" && url.queryParameter("password") == "demo"
            if (!ok) return MockResponse().setBody("""{"user_info":{"auth":0}}""")
            return MockResponse().setBody(
                when (url.queryParameter("action")) {
                    null -> """{"user_info":{"auth":1,"status":"Active","exp_date":"${System.currentTimeMillis() / 1000 + 86400 * 30}","max_connections":"2","active_cons":"0"},"server_info":{}}"""
                    "get_live_categories" -> """[{"category_id":"1","category_name":"News"}]"""
                    "get_vod_categories" -> """[{"category_id":"10","category_name":"Drama"}]"""
                    "get_series_categories" -> """[{"category_id":"20","category_name":"Documentary"}]"""
                    "get_live_streams" -> """[{"stream_id":101,"num":1,"name":"Stub News","category_id":"1"}]"""
                    "get_vod_streams" -> """[{"stream_id":1001,"num":1,"name":"The Long Road","category_id":"10","container_extension":"mp4"}]"""
                    "get_series" -> """[{"series_id":5001,"num":1,"name":"Deep Sea","category_id":"20"}]"""
                    else -> "[]"
                },
            )
        }
    }

    private fun playlists() = runBlocking { start.component.playlistRepository.get().observePlaylistSummaries().first() }

    private fun waitGone(text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (start.shows(text)) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("\"$text\" still shows: ${start.texts()}")
            start.idle(100)
        }
    }

    /** The live browser (its rail: Back, Channels) has replaced home. */
    private fun waitForLiveTv() {
        start.waitFor("Back")
        waitGone("Catch-up")
        assertTrue(start.shows("Channels"))
    }

    /** From the start without a playlist: the tutorial, left with Back, then the setup choices. */
    private fun toTheSetupChoices(): AppStart {
        server.dispatcher = Panel()
        return start.launch().waitFor("Welcome to").key(KeyEvent.KEYCODE_BACK).waitFor("M3U link")
    }

    /** Adds the panel as an Xtream playlist and waits for its films and series (imported after the live channels). */
    private fun importXtream(): Long {
        server.dispatcher = Panel()
        val id = runBlocking {
            val playlists = start.component.playlistRepository.get()
            val id = playlists.savePlaylist(app.data.model.Playlist(name = "Panel", type = app.data.model.PlaylistType.XTREAM,
                url = server.url("/").toString().trimEnd('/'), username = "demo", password = "demo", isActive = true))
            playlists.refreshPlaylist(id)
            id
        }
        val channels = start.component.accountRepository.get()
        val deadline = System.currentTimeMillis() + 30_000
        runBlocking {
            while (System.currentTimeMillis() < deadline &&
                (channels.findChannel("$id:vod:1001") == null || channels.findChannel("$id:series:5001") == null)) Thread.sleep(100)
        }
        return id
    }

    @Test
    fun backFromLiveTvReturnsHome() {
        server.dispatcher = Panel()
        start.importM3u(server)
        start.launch().waitFor("Catch-up").click("Channels")
        waitForLiveTv()
        start.key(KeyEvent.KEYCODE_BACK)
        start.waitFor("Catch-up")
    }

    @Test
    fun aVodLinkOpensThePlayer() {
        val id = importXtream()
        start.launch().waitFor("Catch-up")
        start.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("telvivik://vod/$id/1001")))
        start.idle(500)
        waitGone("Catch-up")
        start.waitFor("The Long Road")
    }

    @Test
    fun aRecordingLinkOpensThePlayer() {
        server.dispatcher = Panel()
        start.importM3u(server)
        start.launch().waitFor("Catch-up")
        start.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("telvivik://recording/7")))
        start.idle(500)
        waitGone("Catch-up")
    }
}
