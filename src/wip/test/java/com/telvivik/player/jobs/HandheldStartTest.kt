package com.telvivik.player.jobs

import android.view.KeyEvent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.data.model.Playlist
import app.data.model.PlaylistType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart

/**
 * WAITS in src/wip/test: the full job test of the handheld start. In session 7 (AppStart, handheld
 * qualifiers) the library route's body and the bottom bar did not show together: the semantics
 * held either the tabs alone (every waitFor below timed out on "Search your library") or, after a
 * plain idle(4000), the home tab's body with the bottom bar composed but never placed (bounds 0,
 * isPlaced false). Two later runs on a lighter machine showed the home body at once (load-dependent),
 * so these methods were not run again before the session's stop. The setup and tab-switch methods are in src/test's HandheldStartTest.
 *
 * The handheld start (issue 15): MainActivity on a phone opens MainScreen, whose shell hosts the
 * handheld navigation graph (setup or library), the bottom tabs, the library's lists and filters,
 * its search and the routes an item or a settings row opens.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class HandheldStartTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() = AppStart.pointTheBackendAtThisMachine()
    }

    private val server = MockWebServer()
    private val start = AppStart(tv = false)

    @After
    fun stop() {
        start.finish()
        server.shutdown()
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun withoutAPlaylistTheSetupScreenAddsAnXtreamAccountAndOpensTheLibrary() {
        server.dispatcher = Panel()
        start.launch().waitFor("Add a playlist").click("Xtream Codes")
            .type(0, "Stub panel").type(1, server.url("/").toString()).type(2, "demo").type(3, "demo")
            .click("Add playlist").waitFor("Search your library", 30_000)
        val saved = runBlocking { start.component.playlistRepository.get().observePlaylistSummaries().first() }
        assertEquals(listOf("Stub panel" to PlaylistType.XTREAM), saved.map { it.name to it.type })
    }

    @Test
    fun theBottomTabsSwitchAndListTheChannelsMoviesAndSeries() {
        importXtream()
        start.launch().waitFor("Search your library")
        tab("Live"); start.waitFor("Stub News")
        tab("Movies"); start.waitFor("The Long Road")
        tab("Series"); start.waitFor("Deep Sea")
        tab("Settings"); start.waitFor("Servers")
        tab("Home"); start.waitFor("Search your library")
    }

    @Test
    fun aCategoryChipNarrowsTheLiveList() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        tab("Live"); start.waitFor("Stub News").waitFor("Match Day")
        start.click("Sports")
        waitUntil("the News channel leaves the list") { !start.shows("Stub News") }
        start.waitFor("Match Day")
    }

    @Test
    fun searchFindsAChannelByName() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().click("Search your library").waitFor("Stub News").type(0, "Match")
        waitUntil("only Match Day is found") { start.shows("Match Day") && !start.shows("Stub News") }
    }

    @Test
    fun aMovieOpensItsDetailRoute() {
        importXtream()
        start.launch().waitFor("Search your library")
        tab("Movies"); start.click("The Long Road")
        waitUntil("the detail route replaces the library") { !start.shows("Search your library") && tabs().isEmpty() }
        start.waitFor("The Long Road")
    }

    @Test
    fun theSettingsTabOpensTheServersAndDownloadsRoutes() {
        server.enqueue(MockResponse().setBody(M3U))
        start.importM3u(server)
        start.launch().waitFor("Search your library")
        tab("Settings"); start.click("Servers").waitFor("Server status")
        start.key(KeyEvent.KEYCODE_BACK).waitFor("Downloads")
        start.click("Downloads")
        waitUntil("the downloads route replaces the settings tab") { tabs().isEmpty() }
        start.key(KeyEvent.KEYCODE_BACK).waitFor("Servers")
    }

    // The bottom bar's items: selectable nodes with the Tab role.
    private fun tabs(): List<SemanticsNode> = start.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }

    private fun SemanticsNode.says(text: String): Boolean =
        config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.says(text) }

    /** Clicks the bottom bar's [label] tab (home, LIVE, VOD, SERIES, settings). */
    private fun tab(label: String) {
        waitUntil("the $label tab") { tabs().any { it.says(label) } }
        tabs().first { it.says(label) }.config[SemanticsActions.OnClick].action!!()
        start.idle(300)
    }

    private fun waitUntil(what: String, timeoutMs: Long = 20_000, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!check()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("never: $what; the screen shows ${start.texts()}")
            start.idle(100)
        }
    }

    /** An Xtream account on [server]'s panel, added and imported through the app's repository (VOD and series fill in behind). */
    private fun importXtream() {
        server.dispatcher = Panel()
        runBlocking {
            val playlists = start.component.playlistRepository.get()
            val id = playlists.savePlaylist(Playlist(name = "Stub panel", type = PlaylistType.XTREAM, url = server.url("/").toString(),
                username = "demo", password = "demo", isActive = true))
            playlists.refreshPlaylist(id)
        }
    }

    /** A small Xtream panel for user demo/demo: one live channel, one movie, one series. */
    private class Panel : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            if (url.encodedPath != "/player_api.php") return MockResponse().setResponseCode(404)
            if (url.queryParameter("username") != "demo" || url.queryParameter("password") != "demo") {
                return MockResponse().setBody("""{"user_info":{"auth":0}}""")
            }
            val body = when (url.queryParameter("action")) {
                null -> """{"user_info":{"auth":1,"status":"Active","exp_date":"${System.currentTimeMillis() / 1000 + 86400}","max_connections":"2","active_cons":"0"},"server_info":{}}"""
                "get_live_categories" -> """[{"category_id":"1","category_name":"News"}]"""
                "get_vod_categories" -> """[{"category_id":"10","category_name":"Drama"}]"""
                "get_series_categories" -> """[{"category_id":"20","category_name":"Documentary"}]"""
                "get_live_streams" -> """[{"stream_id":101,"num":1,"name":"Stub News","category_id":"1","epg_channel_id":"news.stub"}]"""
                "get_vod_streams" -> """[{"stream_id":1001,"num":1,"name":"The Long Road","category_id":"10","container_extension":"mp4"}]"""
                "get_series" -> """[{"series_id":5001,"num":1,"name":"Deep Sea","category_id":"20"}]"""
                else -> return MockResponse().setResponseCode(404)
            }
            return MockResponse().setBody(body)
        }
    }
}

private val M3U = """#EXTM3U
#EXTINF:-1 tvg-id="news.stub" group-title="News",Stub News
http://127.0.0.1/live/1.ts
#EXTINF:-1 tvg-id="sport.stub" group-title="Sports",Match Day
http://127.0.0.1/live/2.ts
"""
