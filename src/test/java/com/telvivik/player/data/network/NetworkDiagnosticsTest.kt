/*
 * Drives NetworkDiagnostics against a MockWebServer to check how it grades a host probe, a stream
 * probe and a provider login. The diagnostics object is wired with a real OkHttpClient, a
 * NetworkConfig with its AppDnsResolver, an ApiFactory and a ChannelRepository backed by Room.
 * This lets the stream check read channels stored through the playlist helper. Responses are
 * queued on the server in the order the checks ask for them, and close shuts down both the server
 * and the database after each test.
 */
package com.telvivik.player.data.network

import android.app.Application
import testsupport.opened
import androidx.datastore.preferences.core.edit
import androidx.room.Room
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.device.DeviceInfo2
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.dataStore
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkDiagnosticsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Built under the file name telvivik.db rather than in memory.
     */
    private val db = Room.databaseBuilder(context, TelviVikDatabase::class.java, "telvivik.db").build().opened()
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val profiles = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
        KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
    /**
     * ChannelRepository needs the profile, hidden-channel, arrange and parental-lock
     * collaborators. Here they all share the one database and settings store.
     */
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(),
        ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), profiles, hidden),
        ArrangeRepository(profiles, db.baseDao()),
        ParentalLockRepository(settings, db.markerPairDao()),
    )
    private val config = NetworkConfig()
    private val client = OkHttpClient()
    private val diagnostics = NetworkDiagnostics(
        client, config, AppDnsResolver(config), ApiFactory(client, Json { ignoreUnknownKeys = true }), channels,
    )

    @After
    fun close() {
        server.shutdown()
        db.close()
    }

    private fun playlist(vararg streams: String): Playlist = runBlocking {
        // Clears the settings DataStore so that every playlist built here starts from empty
        // settings.
        context.dataStore.edit { it.clear() }
        // The playlist URL points at the mock server, so login and stream requests made by the
        // diagnostics reach it.
        val url = "http://${server.hostName}:${server.port}/"
        val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "XTREAM", url = url, isActive = true))
        // Each stream string becomes a channel c0, c1 and so on, in category News. With no streams
        // the playlist has no channels at all.
        db.channelDao().upsertAll(streams.mapIndexed { i, stream ->
            ChannelEntity(uid = "c$i", playlistId = id, streamId = "$i", name = "Ch $i", streamUrl = stream, categoryName = "News")
        }, 50)
        // The demo username and password end up in the player_api.php query that the login test
        // checks.
        Playlist(id = id, name = "A", type = PlaylistType.XTREAM, url = url, username = "demo", password = "demo")
    }

    @Test
    fun hostAnswersAreGradedAndAnUnreachableHostFails() {
        server.enqueue(MockResponse().setResponseCode(204))
        server.enqueue(MockResponse().setResponseCode(401))
        val url = server.url("/").toString()
        // Answers are used in queue order: 204 for this call and 401 for the next. The 401 is
        // graded WARN rather than FAIL because the host did answer.
        val ok = diagnostics.checkHost("Panel", url)
        assertEquals(CheckStatus.OK, ok.status)
        assertTrue(ok.detail.startsWith("Reachable · "))
        assertEquals(DiagnosticResult("Panel", CheckStatus.WARN, "Reachable but not authorized (401)"), diagnostics.checkHost("Panel", url))
        // With the server shut down the connection itself fails, which is reported as FAIL with
        // the label in the message.
        server.shutdown()
        assertEquals(DiagnosticResult("Panel", CheckStatus.FAIL, "Panel unreachable"), diagnostics.checkHost("Panel", url))
    }

    @Test
    fun theStreamCheckTriesTheFirstLiveChannelAndSkipsWithoutOne() {
        // An empty playlist has no live channel to try, so the check is SKIPPED.
        assertEquals(CheckStatus.SKIPPED, diagnostics.checkStream(playlist()).status)
        server.enqueue(MockResponse().setResponseCode(206).setBody("x"))
        // The stored stream URL points at the server, and a 206 partial answer counts as OK.
        val result = diagnostics.checkStream(playlist(server.url("/live/demo/demo/1.ts").toString()))
        assertEquals(CheckStatus.OK, result.status)
        // The probe asks for only the first byte through the Range header, not the whole stream.
        assertEquals("bytes=0-0", server.takeRequest().getHeader("Range"))
    }

    @Test
    fun theLoginCheckReadsTheAccountState() {
        val panel = playlist()
        server.enqueue(MockResponse().setBody("""{"user_info":{"auth":1,"status":"Active"}}"""))
        server.enqueue(MockResponse().setBody("""{"user_info":{"auth":1,"status":"Expired"}}"""))
        // Both answers report auth 1, so only the status field separates OK from the WARN for an
        // expired account.
        assertEquals(DiagnosticResult("Provider login", CheckStatus.OK, "Login accepted"), diagnostics.checkLogin(panel))
        assertEquals(DiagnosticResult("Provider login", CheckStatus.WARN, "Login reachable but account expired"), diagnostics.checkLogin(panel))
        // takeRequest returns the first recorded request, showing that the credentials travel in
        // the player_api.php query.
        assertTrue(server.takeRequest().path!!.startsWith("/player_api.php?username=demo&password=demo"))
    }
}
