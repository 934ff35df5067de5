/*
 * Exercises RelayController from the eligibility request through to starting the V2Ray relay. It
 * uses a fake RelayApi that records every request and returns a fixed response. Each controller
 * gets a real V2RayRelay sharing one NetworkConfig, the settings store, and a playlist repository
 * seeded with the active playlist. ServerManager and the controller refer to each other through
 * dagger Lazy. The relay field is set whenever a controller is made and is read only when the
 * server manager asks for it.
 */
package com.telvivik.player.data.network

import android.app.Application
import app.data.model.PageStatus
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.device.DeviceInfo2
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.servers.ServerManager
import com.telvivik.player.data.servers.TestServers
import com.telvivik.player.data.settings.SettingsRepository
import dagger.Lazy
import device.DeviceIdProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RelayControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val networkConfig = NetworkConfig()
    private val settings = SettingsRepository(app, DeviceInfo2(app))
    /**
     * Every body sent to the fake backend, in order. Tests count these or read the playlist URL
     * that was sent.
     */
    private val requests = mutableListOf<RelayConfigRequest>()
    private val db = testDatabase(app, mainThreadQueries = true)
    // The weather refresh that follows a network change goes to this machine.
    private val backend = MockWebServer().also { System.setProperty("telvivik.backend.url", it.url("/").toString()) }

    @After fun tearDown() {
        // Cleared so the backend address does not linger for other tests run in the same JVM.
        System.clearProperty("telvivik.backend.url")
        backend.shutdown()
        db.close()
    }

    /**
     * A null active playlist leaves the repository empty. Otherwise the playlist is saved with
     * isActive forced on.
     */
    private fun playlists(active: Playlist?): PlaylistRepository = TestPlaylists.repository(app, db).also { repo ->
        if (active != null) runBlocking { repo.savePlaylist(active.copy(isActive = true)) }
    }

    /**
     * lateinit because the server manager's Lazy must read the controller that is still being
     * built.
     */
    private lateinit var relay: RelayController
    private fun servers(): ServerManager = TestServers.manager(
        app, db, playlists(null), TestPlaylists.hostCache(app, db), settings, networkConfig, Lazy { relay },
    )

    /**
     * Each call is recorded before the fixed response is returned, so requests shows exactly what
     * the controller sent.
     */
    private fun api(response: RelayConfigResponse) = object : RelayApi {
        override suspend fun fetchRelayConfig(body: RelayConfigRequest): RelayConfigResponse {
            requests += body
            return response
        }
    }

    /**
     * A positive answer carrying host, port, uuid and keys.
     */
    private val eligible = RelayConfigResponse(
        ok = true, host = "relay.example", port = 443, uuid = "u-1", publicKey = "pk", shortId = "s", serverName = "sn",
    )
    private val panel = Playlist(id = 1, name = "Panel", type = PlaylistType.XTREAM, url = "http://panel.example:8080/")

    private fun controller(api: RelayApi?, active: Playlist?) = RelayController(
        api, V2RayRelay(app, networkConfig), settings, DeviceIdProvider(app),
        playlists(active), Lazy { servers() }, OkHttpClient(),
    ).also { relay = it }

    @Test
    fun withoutAPlaylistOrABackendTheRelayIsUnavailable() = runBlocking {
        // With no active playlist, or with no api, the controller gives up with a reason code
        // before contacting the backend, so nothing is recorded.
        assertEquals("NO_PLAYLIST", (controller(api(eligible), null).evaluateRelayState() as Unavailable).reason)
        assertEquals("NO_BACKEND", (controller(null, panel).evaluateRelayState() as Unavailable).reason)
        assertTrue(requests.isEmpty())
    }

    @Test
    fun aRefusalGivesTheBackendsReasonAndItsMessage() = runBlocking {
        val state = controller(api(RelayConfigResponse(ok = false, reason = "REVOKED")), panel).evaluateRelayState()
        // The backend's REVOKED reason is kept and paired with a fixed user message. The request
        // names the panel by host alone, without scheme or port.
        assertEquals(Unavailable("REVOKED", "The secure connection is not available for this device."), state)
        assertEquals("panel.example", requests.single().playlistUrl)
    }

    @Test
    fun whenTheCoreCannotStartNoProxyIsSavedAndTurningOffGoesDirect() = runBlocking {
        val relay = controller(api(eligible), panel)
        // The core's local inbound port is taken, so the tunnel cannot start.
        val state = java.net.ServerSocket(10808, 1, java.net.InetAddress.getByName("127.0.0.1")).use { relay.evaluateRelayState(isConnect = true) }
        assertEquals("CORE", (state as Unavailable).reason)
        // The failure is both returned and published on the state flow. The relay is not marked
        // running and the saved proxy stays DISABLED.
        assertEquals(state, relay.state.value)
        assertFalse(networkConfig.isRelayRunning())
        assertEquals(PageStatus.DISABLED, settings.getSettings().first().network.proxy.status)

        // Calling connect after the failure returns Off with no reason and still leaves the proxy
        // setting DISABLED.
        assertEquals(RelayStateOff(null), relay.connect())
        assertEquals(PageStatus.DISABLED, settings.getSettings().first().network.proxy.status)
    }

    @Test
    fun onlyAPositiveEligibilityIsRemembered() = runBlocking {
        // A refusal returns false and is not remembered.
        assertFalse(controller(api(RelayConfigResponse(ok = false)), panel).checkEligibility())
        val relay = controller(api(eligible), panel)
        assertTrue(relay.checkEligibility())
        assertTrue(relay.checkEligibility())
        // Two requests in all: one for the refusal and one for the first eligible call. The second
        // true comes from the remembered answer without a new request.
        assertEquals(2, requests.size)
    }
}
