/*
 * Tests that ServerManager moves a playlist off a panel that no longer answers onto the next
 * listed panel that accepts its login. setUp stores an Xtream playlist and one channel pointing at
 * the dead URL. The backend lists Alpha (dead, priority 1) and Beta (working, priority 2), and the
 * system property points the app at that backend. setUp then refreshes the host cache and builds
 * the manager through TestServers. Both tryFailover and reconcile must end with the playlist on
 * Beta. The first test also checks the channel URL, the stored switch record and the exact login
 * request.
 */
package com.telvivik.player.data.servers

import android.app.Application
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.device.DeviceInfo2
import com.telvivik.player.data.BackendApis
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.playlist.OfficialHostsApi
import com.telvivik.player.data.playlist.PlaylistHostCache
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
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerSwitchTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = testDatabase(app, mainThreadQueries = true)
    private val settings = SettingsRepository(app, DeviceInfo2(app))
    private val backend = MockWebServer()
    private val working = MockWebServer()
    // A server that stopped answering: its port is closed.
    private val dead = MockWebServer().apply { start() }.let { val url = it.url("/").toString().trimEnd('/'); it.shutdown(); url }

    @After fun tearDown() {
        System.clearProperty("telvivik.backend.url")
        backend.shutdown()
        working.shutdown()
        db.close()
    }

    /**
     * Trimmed so that strings such as "$next/live/..." contain exactly one slash after the host.
     */
    private val next = working.url("/").toString().trimEnd('/')
    private val playlists = TestPlaylists.repository(app, db)

    private fun setUp(): Pair<ServerManager, Long> = runBlocking {
        working.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"user_info":{"auth":1,"status":"Active"}}""")
        }
        backend.dispatcher = object : Dispatcher() {
            // Only the official-hosts path gets the server list. Any other backend request gets a
            // 404 and no data.
            override fun dispatch(request: RecordedRequest) = if (request.path!!.startsWith("/service/api/app/official-hosts")) {
                MockResponse().setBody(
                    """{"hosts":[{"id":"a","host":"$dead","displayName":"Alpha","status":"ACTIVE","serverUrl":"$dead","priority":1},
                    {"id":"b","host":"$next","displayName":"Beta","status":"ACTIVE","serverUrl":"$next","priority":2}]}""",
                )
            } else MockResponse().setResponseCode(404)
        }
        System.setProperty("telvivik.backend.url", backend.url("/").toString())
        val id = playlists.savePlaylist(
            Playlist(name = "Panel", type = PlaylistType.XTREAM, url = dead, username = "u", password = "p", isActive = true),
        )
        // The channel URL starts with the dead base, so a later match on the new base shows the
        // prefix was rewritten.
        db.channelDao().upsertAll(listOf(ChannelEntity(uid = "$id:1", playlistId = id, streamId = "1", name = "One", streamUrl = "$dead/live/u/p/1.ts")), 10)
        val hosts = PlaylistHostCache(app, BackendApis.create(backend, OfficialHostsApi::class.java), playlists, BackendApis.json)
        hosts.refresh(true)
        // The relay Lazy throws when read, so this flow must finish without the relay.
        TestServers.manager(app, db, playlists, hosts, settings, NetworkConfig(), Lazy { error("relay not used") }) to id
    }

    @Test
    fun failoverMovesThePlaylistAndItsChannelsToTheNextServerThatAcceptsTheLogin() = runBlocking {
        val (manager, id) = setUp()

        // true means a switch was made.
        assertTrue(manager.tryFailover(id))

        assertEquals(next, playlists.findPlaylist(id)!!.url)
        // The table is queried with raw SQL, bypassing the DAO, so the value checked is the one
        // actually stored. "$dead/live/u/p/1.ts" must now read "$next/live/u/p/1.ts".
        db.openHelper.readableDatabase.query("SELECT streamUrl FROM channels").use {
            it.moveToFirst()
            assertEquals("$next/live/u/p/1.ts", it.getString(0))
        }
        val record = settings.getLastSwitch()!!
        assertEquals("Alpha" to "Beta", record.fromName to record.toName)
        // The working panel's first request is the login probe: player_api.php with the playlist's
        // user and password as query parameters.
        assertEquals("/player_api.php?username=u&password=p", working.takeRequest().path)
    }

    @Test
    fun thePeriodicPassLeavesADeadServerAndListsWhatAnswers() = runBlocking {
        val (manager, id) = setUp()

        // The periodic pass also moves the playlist.
        assertTrue(manager.reconcile(true))

        assertEquals(next, playlists.findPlaylist(id)!!.url)
        // Each row in the manager state is keyed by display name to its availability and whether
        // it is in use. The dead Alpha is NOT_REACHABLE and unused, while Beta is ONLINE and in
        // use.
        val rows = manager.state.value.direct.associate { it.name to (it.status to it.inUse) }
        assertEquals(ServerAvailability.NOT_REACHABLE to false, rows["Alpha"])
        assertEquals(ServerAvailability.ONLINE to true, rows["Beta"])
    }
}
