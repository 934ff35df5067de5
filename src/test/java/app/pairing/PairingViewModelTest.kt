/*
 * Checks that PairingViewModel turns phone submissions into stored, active playlists. It uses a
 * Robolectric database, a MockWebServer standing in for the panel, and a PlaylistStateBus shared
 * with the sync controller. Every added playlist is refreshed against the mock server, which
 * returns an empty M3U list for /list.m3u and a refused Xtream login for everything else. Each
 * submit is followed by a wait on the bus, so each refresh ends before the next step. The stored
 * summaries are then read back in id order.
 */
package app.pairing

import android.app.Application
import androidx.lifecycle.ViewModelStore
import app.data.model.PlaylistType
import app.errors.ErrorReporter
import app.xtream.ApiFactory
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.playlist.HostResolver
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistSyncController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import app.data.model.ImportStep
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PairingViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the test reads the repository from runBlocking on
     * the test thread.
     */
    private val db = testDatabase(context, mainThreadQueries = true)
    private val panel = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                // The playlists added are refreshed: the M3U list is empty and the panel refuses the login.
                if (request.path!!.startsWith("/list.m3u")) "#EXTM3U\n" else """{"user_info":{"auth":0}}""",
            )
        }
    }
    /**
     * The same bus instance goes to the sync controller, so awaitRefresh sees the states of the
     * refreshes that this view model starts.
     */
    private val bus = PlaylistStateBus()
    private val store = ViewModelStore()
    private val playlists = TestPlaylists.repository(context, db)
    private val http = OkHttpClient()
    /**
     * Putting the view model in the store lets store.clear() in tearDown clear it.
     */
    private val viewModel = PairingViewModel(
        context, playlists, PlaylistSyncController(playlists, bus),
        HostResolver(ApiFactory(http, Json), http, ErrorReporter(context)),
    ).also { store.put("pairing", it) }

    @After
    fun tearDown() {
        // The view model is cleared first, so its work stops before the server it calls and the
        // database it writes are closed.
        store.clear()
        panel.shutdown()
        db.close()
    }

    // Each added playlist is refreshed in the background; it ends in DONE or ERROR on the bus.
    private suspend fun awaitRefresh() {
        // Suspends until the bus reports DONE or ERROR, and fails with a timeout after 20 s.
        withTimeout(20_000) { bus.state.first { it.step == ImportStep.DONE || it.step == ImportStep.ERROR } }
    }

    @Test
    fun phoneSubmissionsAreAddedAsActivePlaylists() = runBlocking {
        // The screen shows either the address to scan or that there is no network.
        assertTrue(viewModel.uiState.value.state in setOf(LoginResult.READY, LoginResult.NO_NETWORK))

        // An Xtream server typed without a scheme gets http:// and loses its trailing slash.
        viewModel.submit(QrSubmission("xtream", "", "127.0.0.1:${panel.port}/", "demo", "pw", ""))
        // Waiting here keeps the two refreshes from overlapping on the shared bus.
        awaitRefresh()
        // The M3U URL is padded with spaces and the EPG is a single space. Both are checked below:
        // the URL is trimmed and the EPG is stored as null.
        viewModel.submit(QrSubmission("m3u", "", " http://127.0.0.1:${panel.port}/list.m3u ", "", "", " "))
        awaitRefresh()

        // Sorting by id puts the playlists in the order they were added, Xtream first.
        val added = playlists.observePlaylistSummaries().first().sortedBy { it.id }
        // Both submissions had an empty name, so each playlist gets a default name for its kind.
        assertEquals(listOf("My IPTV", "My Playlist"), added.map { it.name })
        assertEquals(listOf(PlaylistType.XTREAM, PlaylistType.M3U_URL), added.map { it.type })
        assertEquals("http://127.0.0.1:${panel.port}", added[0].url)
        assertEquals("demo", added[0].username)
        assertEquals("http://127.0.0.1:${panel.port}/list.m3u", added[1].url)
        assertEquals(null, added[1].epgUrl)
        assertTrue(added.all { it.isActive })
    }
}
