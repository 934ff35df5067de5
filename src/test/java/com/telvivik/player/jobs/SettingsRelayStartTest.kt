/*
 * Checks that turning on the relay in the player settings fetches the relay config from the
 * backend, starts the tunnel and moves an Xtream playlist to the host the config names. Two
 * class-wide servers are set up before any app is built. The backend answers only the relay-config
 * path, naming the streaming server as the relay host; the streaming server plays a provider
 * panel. The test saves and refreshes a playlist against a per-test panel, launches the app and
 * switches the relay on. It then checks the request that was sent, the stored status and the
 * playlist's new URL.
 */
package com.telvivik.player.jobs

import app.data.model.PageStatus
import app.data.model.Playlist
import app.data.model.PlaylistType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.ProviderPanel

/**
 * The relay switch turned on from the app's start. The relay client takes the backend
 * address when the app is built, so the backend is pointed at [backend] before the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class SettingsRelayStartTest {
    companion object {
        /** The app's backend: it answers the relay config with a relay server and its streaming host. */
        private val backend = MockWebServer()

        /** The provider's streaming host the relay config names. */
        private val streaming = MockWebServer()

        /**
         * Both servers are configured here, before any AppStart is created, because the relay
         * client reads the backend address when the app is built.
         */
        @JvmStatic @BeforeClass fun backend() {
            streaming.dispatcher = ProviderPanel()
            AppStart.pointTheBackendAt(backend, object : Dispatcher() {
                // Matches on the exact path and answers 404 to everything else. The relayHosts
                // entry is built from the streaming server's port, so a playlist moved there lands
                // on that stub.
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/service/api/app/relay/config") MockResponse().setBody(
                        """{"ok":true,"host":"relay.example","port":443,"uuid":"u-1","publicKey":"k-1","serverName":"relay.example",""" +
                            """"relayHosts":["http://localhost:${streaming.port}"]}""",
                    ) else MockResponse().setResponseCode(404)
            })
        }

        @JvmStatic @AfterClass fun shutdown() {
            // The streaming server is shut before the backend is released.
            streaming.shutdown()
            AppStart.stopBackend(backend)
        }
    }

    private val panel = MockWebServer()
    /**
     * One TV app per test. It is a val because this class never needs the handheld form.
     */
    private val start = AppStart(tv = true)

    @After
    fun stop() {
        // The tunnel's local port outlives this test's app.
        start.component.v2RayRelay.get().stop()
        start.finish()
        panel.shutdown()
    }

    @Test
    fun theRelaySwitchStartsTheTunnelAndMovesThePlaylistToTheStreamingHost() {
        panel.dispatcher = ProviderPanel()
        val playlists = start.component.playlistRepository.get()
        val id = runBlocking {
            // Saved with the per-test panel's loopback URL and refreshed at once, so the library
            // exists before launch.
            playlists.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = "http://127.0.0.1:${panel.port}",
                username = "demo", password = "demo", isActive = true)).also { playlists.refreshPlaylist(it) }
        }
        // The idle gives the home time to load before Renew opens the settings hub.
        start.launch().waitFor("Channels").also { it.idle(1000) }.click("Renew").waitFor("Playlists").click("Player")
        start.waitFor("Relay off").click("Use relay").waitFor("Relay connected to relay.example")
        assertTrue(start.component.networkConfig.get().isRelayRunning())
        // The app asked for the relay with its playlist's host.
        val asked = List(backend.requestCount) { backend.takeRequest() }.first { it.path == "/service/api/app/relay/config" }
        // The request body must carry the playlist's own host.
        assertTrue(asked.body.readUtf8().contains("127.0.0.1"))
        val settings = runBlocking { start.component.settingsRepository.get().getSettings().first() }
        // The stored proxy status must now be RELAY.
        assertEquals(PageStatus.RELAY, settings.network.proxy.status)
        // The playlist now logs in at the streaming host, through the tunnel.
        start.waitUntil("the playlist on the streaming host") {
            // Polled because the move happens after the tunnel connects. The check passes once the
            // saved URL contains the streaming server's port.
            runBlocking { playlists.findPlaylist(id) }?.url?.contains("localhost:${streaming.port}") == true
        }
        // Shows the playlist actually reached the streaming server.
        assertTrue(streaming.requestCount > 0)
    }
}
