package com.telvivik.player.jobs

import android.content.Intent
import android.net.Uri
import app.data.model.Playlist
import app.data.model.PlaylistType
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Issue 11 from the app's start: an Xtream panel (a MockWebServer answering player_api.php and
 * xmltv.php) holds a live channel with an archive, a film and a series, imported through the app's
 * own repository; each job opens its screen the way the user does (a link, the home's buttons, keys).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class MoviesStartTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private var start = AppStart(tv = true)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    /** Series detail: a series link (telvivik://series/<playlist>/<series>) opens `series/{id}` with the series and its play and episodes rows. */
    @Test
    fun aSeriesLinkOpensItsDetail() {
        val id = importPanel()
        start.launch().waitFor("Channels")
        start.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("telvivik://series/$id/301")))
        start.waitFor("Stub Series").waitFor("Episodes").waitFor("Play").waitFor("Stub Pilot")
    }

    /** Catch-up browser: the home's catch-up button lists the days and the channel's archived programme, with the key hints. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theCatchupBrowserListsTheArchivedProgramme() {
        start = AppStart(tv = false)
        importPanel()
        start.launch().click("Catch-up").waitFor("Stub Past Show").waitFor("Change day")
    }

    /** Movies browse: the app reopens on `movies` (the last screen); one poster row per film category of the panel. */
    @Test
    fun theMoviesBrowseShowsTheFilmRows() {
        importPanel()
        resumeOn("movies")
        start.launch().waitFor("Search", 60_000).waitFor("Action Films").waitFor("Stub Movie")
    }

    /** Movies search: the app reopens on `movies/search` (last screen "search"); a typed query lists the matching film. */
    @Test
    fun theMovieSearchFindsAFilm() {
        importPanel()
        resumeOn("search")
        start.launch().waitFor("Search movies", 60_000).type(0, "Stub").waitFor("Stub Movie")
    }

    /** Series browse: the app reopens on `series`; a series poster opens its detail. */
    @Test
    fun theSeriesBrowseOpensASeries() {
        importPanel()
        resumeOn("series")
        start.launch().waitFor("Search", 60_000).waitFor("Drama Series").click("Stub Series").waitFor("Episodes")
    }

    /** EPG guide: the handheld home's "Programme guide" opens `guide`, with the channel and its programme on air. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun theGuideShowsTheProgrammes() {
        start = AppStart(tv = false)
        importPanel()
        start.launch().click("Programme guide").waitFor("Stub News").waitFor("Stub Now Show")
    }

    /** Sets the screen the app reopens on (its resume-last-screen setting); null starts at home. */
    private fun resumeOn(screen: String?) = runBlocking {
        start.component.uiSettingsStore.get().saveProfileValue("last_screen", screen)
    }

    /** Serves the panel, adds it as an Xtream playlist and imports it (live now, films and series in the background). */
    private fun importPanel(): Long {
        server.dispatcher = Panel()
        val id = runBlocking {
            val playlists = start.component.playlistRepository.get()
            val id = playlists.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = server.url("/").toString().trimEnd('/'),
                username = "u", password = "p", isActive = true))
            playlists.refreshPlaylist(id)
            id
        }
        // The films and series are filled in the background after the live import returns.
        val channels = start.component.accountRepository.get()
        val deadline = System.currentTimeMillis() + 30_000
        runBlocking {
            while (System.currentTimeMillis() < deadline &&
                (channels.findChannel("$id:vod:201") == null || channels.findChannel("$id:series:301") == null)) Thread.sleep(100)
        }
        // The screen the app reopens on is kept per profile across app starts; these start at home.
        resumeOn(null)
        return id
    }

    private class Panel : Dispatcher() {
        private val now = System.currentTimeMillis() / 1000

        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            if (url.encodedPath.endsWith("xmltv.php")) return MockResponse().setBody(xmltv())
            if (!url.encodedPath.endsWith("player_api.php")) return MockResponse().setResponseCode(404)
            val body = when (url.queryParameter("action")) {
                null -> """{"user_info":{"auth":1,"status":"Active","exp_date":"${now + 86_400 * 30}","max_connections":"1"},"server_info":{"timezone":"UTC"}}"""
                "get_live_categories" -> """[{"category_id":"1","category_name":"News"}]"""
                "get_live_streams" -> """[{"num":1,"name":"Stub News","stream_id":101,"epg_channel_id":"news.stub","category_id":"1","tv_archive":1,"tv_archive_duration":3}]"""
                "get_vod_categories" -> """[{"category_id":"10","category_name":"Action Films"}]"""
                "get_vod_streams" -> """[{"num":1,"name":"Stub Movie","stream_id":201,"category_id":"10","container_extension":"mp4"}]"""
                "get_series_categories" -> """[{"category_id":"20","category_name":"Drama Series"}]"""
                "get_series" -> """[{"name":"Stub Series","series_id":301,"category_id":"20"}]"""
                "get_vod_info" -> """{"info":{"name":"Stub Movie","plot":"A stub plot","genre":"Action"},"movie_data":{"stream_id":201,"container_extension":"mp4"}}"""
                "get_series_info" -> """{"info":{"name":"Stub Series","plot":"A stub series"},"episodes":{"1":[{"id":"401","episode_num":"1","title":"Stub Pilot","season":"1","container_extension":"mp4"}]}}"""
                "get_simple_data_table", "get_short_epg" -> """{"epg_listings":[{"title":"Stub Past Show","start_timestamp":"${now - 7200}","stop_timestamp":"${now - 3600}","has_archive":1},{"title":"Stub Now Show","start_timestamp":"${now - 600}","stop_timestamp":"${now + 3000}"}]}"""
                else -> "[]"
            }
            return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
        }

        private fun xmltv(): String {
            val f = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            fun t(s: Long) = f.format(Date(s * 1000))
            return """<?xml version="1.0" encoding="UTF-8"?><tv><channel id="news.stub"><display-name>Stub News</display-name></channel>""" +
                """<programme start="${t(now - 7200)}" stop="${t(now - 3600)}" channel="news.stub"><title>Stub Past Show</title></programme>""" +
                """<programme start="${t(now - 600)}" stop="${t(now + 3000)}" channel="news.stub"><title>Stub Now Show</title></programme>""" +
                """<programme start="${t(now + 3000)}" stop="${t(now + 6600)}" channel="news.stub"><title>Stub Next Show</title></programme></tv>"""
        }
    }
}
