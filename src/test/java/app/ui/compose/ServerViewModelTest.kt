/*
 * Checks that choosing a server moves the active playlist's URL only when the target panel accepts
 * the stored login. Three mock panels answer every request with a user_info body, the third with
 * auth 0. A mock backend lists the panels as official hosts s0 to s2 at priorities 0 to 2.
 * viewModel wires this up and saves an active Xtream playlist on panel 0, then builds
 * ServerViewModel over a refreshed host cache; pick starts a check and waits for the switch to
 * finish.
 */
package app.ui.compose

import android.app.Application
import android.os.Looper
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.device.DeviceInfo2
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.playlist.OfficialHostsApi
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.servers.TestServers
import com.telvivik.player.data.settings.SettingsRepository
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = testDatabase(app, mainThreadQueries = true)
    private val backend = MockWebServer()
    // Three panels: the one in use, one that knows the login and one that refuses it.
    private val panels = List(3) { MockWebServer() }
    /**
     * The trailing slash is trimmed so the saved playlist URL and the host entries use the same
     * form and the final URL assertions compare equal.
     */
    private val urls = panels.map { it.url("/").toString().trimEnd('/') }

    @After fun tearDown() {
        // Removes the property set in viewModel so it does not carry into later tests in the same
        // JVM.
        System.clearProperty("telvivik.backend.url")
        (panels + backend).forEach { it.shutdown() }
        db.close()
    }

    private fun viewModel(): Pair<ServerViewModel, Long> = runBlocking {
        panels.forEachIndexed { i, panel ->
            panel.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    MockResponse().setBody(if (i == 2) """{"user_info":{"auth":0}}""" else """{"user_info":{"auth":1,"status":"Active"}}""")
            }
        }
        val hosts = urls.mapIndexed { i, url ->
            """{"id":"s$i","host":"$url","displayName":"Server $i","status":"ACTIVE","serverUrl":"$url","priority":$i}"""
        }
        backend.dispatcher = object : Dispatcher() {
            // Only the official-hosts path returns data; any other backend request gets a 404.
            override fun dispatch(request: RecordedRequest) = if (request.path!!.startsWith("/service/api/app/official-hosts")) {
                MockResponse().setBody("""{"hosts":[${hosts.joinToString(",")}]}""")
            } else MockResponse().setResponseCode(404)
        }
        // Set before any repository is built, so code reading the backend address from this
        // property reaches the mock.
        System.setProperty("telvivik.backend.url", backend.url("/").toString())
        val playlists = TestPlaylists.repository(app, db)
        val id = playlists.savePlaylist(
            Playlist(name = "Panel", type = PlaylistType.XTREAM, url = urls[0], username = "u", password = "p", isActive = true),
        )
        val cache = PlaylistHostCache(app, BackendApis.create(backend, OfficialHostsApi::class.java), playlists, BackendApis.json)
        // Loads the three hosts into the cache before the server manager and view model are built
        // on it.
        cache.refresh(true)
        val settings = SettingsRepository(app, DeviceInfo2(app))
        // The relay is a Lazy that throws if fetched, so any switch that tried to use it would
        // fail the test.
        ServerViewModel(TestServers.manager(app, db, playlists, cache, settings, NetworkConfig(), Lazy { error("relay not used") })) to id
    }

    private fun pick(vm: ServerViewModel, id: String) {
        vm.startCheck(id)
        shadowOf(Looper.getMainLooper()).idle()
        // The move runs off the main thread; the switching id is cleared when it ends.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.state.value == null) return
            Thread.sleep(10)
        }
    }

    @Test
    fun pickingAServerMovesThePlaylistAndARefusedLoginIsReported() {
        val (vm, playlistId) = viewModel()
        pick(vm, "s2")
        // The refusal shows as an error message, and the playlist keeps panel 0's URL.
        assertTrue(vm.message.value!!.isError)
        assertEquals(urls[0], runBlocking { TestPlaylists.repository(app, db).findPlaylist(playlistId)!!.url })

        // Cleared by hand so the next check's null message means success rather than a leftover
        // error.
        vm.mutableMessage.value = null
        // Panel 1 accepts the login, so the playlist URL moves to it.
        pick(vm, "s1")
        assertEquals(null, vm.message.value)
        assertEquals(urls[1], runBlocking { TestPlaylists.repository(app, db).findPlaylist(playlistId)!!.url })
    }
}
