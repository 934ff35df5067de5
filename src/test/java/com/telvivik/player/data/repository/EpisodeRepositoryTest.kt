/*
 * Checks that EpisodeRepository fetches a series' episodes from a mock panel, sorts them, builds
 * their stream URLs and keys, and keeps the result until a forced reload. The repository sits on a
 * real test database and a PlaylistRepository assembled by hand in playlists(). The mock server's
 * dispatcher refuses a wrong password, asserts the action and series id of every accepted request,
 * and counts each hit in calls. Comparing calls after each load is how the test tells a kept
 * answer from a new fetch. After each test, close releases the database and the server.
 */
package com.telvivik.player.data.repository

import android.app.Application
import app.data.repository.HistoryRepository
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val server = MockWebServer()
    /**
     * Counts every request that reaches the dispatcher, refused ones included. JUnit makes a new
     * instance for each test, so it starts at zero every time.
     */
    private var calls = 0
    /**
     * Property initializers run in declaration order, and playlists() reads context and db. This
     * line must stay below those two fields, or playlists() would run before they are set.
     */
    private val repository = EpisodeRepository(playlists(), ApiFactory(OkHttpClient(), json))

    // The playlist repository as the DI builds it; only findPlaylist is read here.
    private fun playlists(): PlaylistRepository {
        val http = OkHttpClient()
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        // The guide stub does nothing on refresh and has no current programme, so building the
        // importer never depends on guide data.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, json), json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        return PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
    }

    @After
    fun close() {
        db.close()
        server.shutdown()
    }

    @Test
    fun seriesEpisodesComeSortedWithStreamUrlsAndAreKept() = runBlocking {
        // The password check comes before the assert. The refused playlist therefore gets a 401
        // instead of failing the action and series id check.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                calls++
                val url = request.requestUrl!!
                if (url.queryParameter("password") != "pw") return MockResponse().setResponseCode(401)
                assertEquals("get_series_info" to "77", url.queryParameter("action") to url.queryParameter("series_id"))
                return MockResponse().setBody(
                    """{"seasons":[],"info":{"name":"S"},"episodes":{
                      "2":[{"id":"905","episode_num":"1","title":"Two One","container_extension":"mkv","season":2,"info":{"duration_secs":"1500"}}],
                      "1":[{"id":"902","episode_num":2,"title":"One Two","container_extension":"mp4","season":1,"info":{}},
                           {"id":"901","episode_num":1,"title":"One One","container_extension":"mp4","season":1,"info":{"plot":"P"},"added":"1700000000"}]}}"""
                )
            }
        }
        server.start()
        val base = server.url("/").toString()
        // Both playlists share the server URL and user name and differ only in password. The
        // password alone decides the dispatcher's answer: "pw" is served, "no" gets 401.
        val id = db.contractDao().insert(PlaylistEntity(name = "X", type = "XTREAM", url = base, username = "u", password = "pw", isActive = true))
        val bad = db.contractDao().insert(PlaylistEntity(name = "Y", type = "XTREAM", url = base, username = "u", password = "no"))

        // The key "$id:series:77" names the playlist and the series id the dispatcher expects.
        val episodes = repository.loadEpisodes("$id:series:77", false)
        // In the JSON, season 2 comes before season 1, and episode 2 before episode 1, with
        // episode_num given both as a string and as a number. The order 901, 902, 905 therefore
        // shows sorting by season and then episode number, not by input order.
        assertEquals(listOf("901", "902", "905"), episodes.map { it.id })
        // The URL is built from the base, "series/", user, password, episode id and
        // container_extension. For example, episode 905 with "mkv" gives series/u/pw/905.mkv.
        assertEquals("${base}series/u/pw/905.mkv", episodes.last().streamUrl)
        // The duration comes from the string "1500" in info.duration_secs, parsed to a Long.
        assertEquals(1500L, episodes.last().durationSec)
        // An episode key appends ":ep:" and the episode id to the series key it was loaded under.
        assertEquals("$id:series:77:ep:901", episodes.first().episodeKey())

        // Kept until forced; a refused login gives no episodes.
        repository.loadEpisodes("$id:series:77", false)
        // An unforced second load is answered from memory, so the server count stays at 1. Passing
        // true forces a fetch and raises it to 2.
        assertEquals(1, calls)
        repository.loadEpisodes("$id:series:77", true)
        assertEquals(2, calls)
        // The refused login (401) gives an empty list instead of throwing.
        assertEquals(emptyList<Any>(), repository.loadEpisodes("$bad:series:77", false))
    }
}
