/*
 * Runs the one-click login, in which the app takes its server from the backend instead of from the
 * user. Two MockWebServers live for the whole class: a panel served by ProviderPanel, and a
 * backend that answers only the official-hosts request, with one active host whose serverUrl is
 * the panel; anything else gets a 404. Both start in @BeforeClass, before the app exists, because
 * the backend address is read at creation. @AfterClass stops them and points the backend back at
 * the local address where nothing answers, for later classes.
 */
package com.telvivik.player.jobs

import android.view.KeyEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ProviderPanel

/**
 * The TV setup's 4K IPTV login (`setup/oneclick`) from the start: only a user name and password are
 * typed; the server comes from the app's backend's official hosts, which point at the panel.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TvOneClickSetupStartTest {
    companion object {
        private val panel = MockWebServer()
        private val backend = MockWebServer()

        /** The backend address is read when the app is created: the backend answers the official hosts with the panel. */
        @JvmStatic @BeforeClass fun pointTheBackendAtThisMachine() {
            panel.dispatcher = ProviderPanel()
            panel.start()
            // The trailing slash is dropped, matching the URL the final assertion expects the
            // saved playlist to carry.
            val panelUrl = panel.url("/").toString().trimEnd('/')
            AppStart.pointTheBackendAt(backend, object : Dispatcher() {
                // Matched on the path's ending, so any prefix before api/app/official-hosts is
                // accepted.
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.path.orEmpty().endsWith("api/app/official-hosts")) AppStart.json(
                        """{"hosts":[{"id":"panel","host":"${panel.hostName}","displayName":"Panel","status":"ACTIVE","serverUrl":"$panelUrl","mode":"DIRECT","priority":1}]}""")
                    else MockResponse().setResponseCode(404)
            })
        }

        @JvmStatic @AfterClass fun stopServers() {
            AppStart.stopBackend(backend)
            panel.shutdown()
        }
    }

    private val start = AppStart(tv = true)

    @After
    fun stop() {
        start.finish()
    }

    @Test
    fun aFourKLoginTakesItsServerFromTheOfficialHostsAndOpensHome() {
        // Back skips the tutorial; then only a user name and a password are typed.
        start.launch().waitFor("Welcome to").key(KeyEvent.KEYCODE_BACK).waitFor("4K IPTV login").click("4K IPTV login").waitFor("Username")
        start.type(0, "demo").type(1, "demo").click("Add Playlist")
        // 1 channels on home shows that the panel's content was imported.
        start.waitFor("Catch-up", 40_000).waitFor("1 channels")
        val playlists = runBlocking { start.component.playlistRepository.get().observePlaylistSummaries().first() }
        // The saved URL equals the panel's root, which could only have come from the host list.
        assertEquals(listOf(panel.url("/").toString().trimEnd('/') to "demo"), playlists.map { it.url to it.username })
    }
}
