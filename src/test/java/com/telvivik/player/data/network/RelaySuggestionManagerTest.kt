/*
 * Checks when RelaySuggestionManager raises suggestRelay, based on playback stalls recorded at
 * explicit millisecond times. The manager helper resets the saved proxy to DISABLED, saves an
 * active Xtream playlist, and builds a RelayController whose fake backend always approves and
 * counts calls in asked. Its ServerManager Lazy throws if it is ever read, so these paths must not
 * need it.
 */
package com.telvivik.player.data.network

import android.app.Application
import app.data.model.PageStatus
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.data.model.ProxyConfig
import app.device.DeviceInfo2
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.settings.SettingsRepository
import dagger.Lazy
import device.DeviceIdProvider
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
class RelaySuggestionManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = testDatabase(app, mainThreadQueries = true)
    private val settings = SettingsRepository(app, DeviceInfo2(app))
    /**
     * Counts backend eligibility requests. The second test expects none.
     */
    private var asked = 0

    @After fun tearDown() {
        // Reset again after each test so a RELAY choice saved in a test does not carry over.
        runBlocking { settings.saveProxyConfig(ProxyConfig(PageStatus.DISABLED)) }
        db.close()
    }

    private fun manager(): RelaySuggestionManager = runBlocking {
        // The settings store outlives a test, so the connection choice starts direct.
        settings.saveProxyConfig(ProxyConfig(PageStatus.DISABLED))
        val playlists = TestPlaylists.repository(app, db)
        playlists.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = "http://panel.example:8080", isActive = true))
        val api = object : RelayApi {
            override suspend fun fetchRelayConfig(body: RelayConfigRequest): RelayConfigResponse {
                asked++
                return RelayConfigResponse(ok = true, host = "relay.example", port = 443, uuid = "u-1")
            }
        }
        val networkConfig = NetworkConfig()
        val relay = RelayController(
            api, V2RayRelay(app, networkConfig), settings, DeviceIdProvider(app), playlists, Lazy { error("not used") }, OkHttpClient(),
        )
        RelaySuggestionManager(settings, relay, NetworkMonitor(app))
    }

    @Test
    fun fourStallsWithinThreeMinutesSuggestTheRelay() = runBlocking {
        val suggestions = manager()
        // The stall at 0 is more than three minutes before the one at 200 s, so only three count.
        for (at in listOf(0L, 60_000L, 120_000L, 200_000L)) suggestions.recordStall(at)
        assertFalse(suggestions.suggestRelay.value)
        // At 230 s the three-minute window starts at 50 s and holds the stalls at 60, 120, 200 and
        // 230 s. That makes four, so the suggestion turns on.
        suggestions.recordStall(230_000L)
        assertTrue(suggestions.suggestRelay.value)
    }

    @Test
    fun noSuggestionWhileTheRelayIsAlreadyChosen() = runBlocking {
        val suggestions = manager()
        // With RELAY already saved, four stalls within 30 s raise no suggestion, and the backend
        // is never asked about eligibility.
        settings.saveProxyConfig(ProxyConfig(PageStatus.RELAY, "127.0.0.1", 10808))
        for (at in listOf(0L, 10_000L, 20_000L, 30_000L)) suggestions.recordStall(at)
        assertFalse(suggestions.suggestRelay.value)
        assertEquals(0, asked)
    }
}
