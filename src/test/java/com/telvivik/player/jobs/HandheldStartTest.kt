package com.telvivik.player.jobs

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
    fun withoutAPlaylistTheSetupScreenAddsAnXtreamAccount() {
        server.dispatcher = Panel()
        start.launch().waitFor("Add a playlist").click("Xtream Codes")
            .type(0, "Stub panel").type(1, server.url("/").toString()).type(2, "demo").type(3, "demo")
            .click("Add playlist")
        val playlists = start.component.playlistRepository.get()
        waitUntil("the account is saved") { runBlocking { playlists.observePlaylistSummaries().first() }.isNotEmpty() }
        val saved = runBlocking { playlists.observePlaylistSummaries().first() }
        assertEquals(listOf("Stub panel" to PlaylistType.XTREAM), saved.map { it.name to it.type })
    }

    @Test
    fun theBottomTabsSwitch() {
        importXtream()
        start.launch()
        for (label in listOf("Live", "Movies", "Series", "Settings", "Home")) {
            tab(label)
            waitUntil("the $label tab is selected") { tabs().single { it.config.getOrNull(SemanticsProperties.Selected) == true }.says(label) }
        }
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
