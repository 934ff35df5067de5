/*
 * Robolectric tests for SeriesSync built on real repositories over a test database. A
 * MockWebServer stands in for the series panel. followSeries adds an XTREAM playlist pointing at
 * it and one favourite series channel. Each test changes the episodes fragment between
 * refreshSeries calls and counts notifications through the shadow NotificationManager. The cases
 * are the first check setting a baseline, one alert per new newest episode, the switch being off,
 * the newest episode already watched, and a check started by PlaylistSyncJob when a playlist sync
 * ends.
 */
package alerts.reminder

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import app.data.repository.HistoryRepository
import app.device.DeviceInfo2
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ContentRepository
import com.telvivik.player.data.repository.EpisodeRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.playlist.PlaylistStateBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "television")
class SeriesSyncTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }
    private val http = OkHttpClient()
    /**
     * This single holder instance is passed to every repository and store below, so they all read
     * the same profile state.
     */
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val panel = MockWebServer()
    /**
     * The body of the JSON "episodes" object, keyed by season number. The dispatcher reads this
     * var on every request, so reassigning it changes what the next refreshSeries sees.
     */
    private var episodes = """"1":[{"id":"901","episode_num":1,"season":1},{"id":"902","episode_num":2,"season":1}]"""

    /**
     * Builds the playlist repository chain by hand. The EPG dependency is a stub that does nothing
     * on refresh and reports no current programme.
     */
    private val playlists: PlaylistRepository = run {
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, json), json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
    }
    private val content = ContentRepository(playlists, ApiFactory(http, json), db.channelDao(), db.markerDao(), db.daoMarkerB(), holder)
    /**
     * Has its own KidsDataLoader and HiddenChannelRepository, but over the same database as the
     * playlist chain.
     */
    private val channels = run {
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(SettingsRepository(context, DeviceInfo2(context)), db.markerPairDao()),
        )
    }
    private val alerts = AlertStore()
    private val sync = SeriesSync(
        context, holder, content, channels, EpisodeRepository(playlists, ApiFactory(http, json)), WatchProgressStore(context),
        ReminderSettings(context), alerts, ReminderNotifier(context),
    )
    /**
     * A getter, so each read returns the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    @After
    fun tearDown() = runBlocking {
        // DataStores outlive a test in this process: leave them as found.
        WatchProgressStore(context).updateProgress(holder.awaitProfileId()) { RecordingRef() }
        ReminderSettings(context).editPreferences { it.remove(ReminderSettings(context).newEpisodeAlertsKey) }
        panel.shutdown()
        db.close()
    }

    /**
     * The dispatcher must be set before start. The channel uid "$id:series:77" uses the same
     * prefix as the episode key passed to saveProgress in a later test. Returns the new playlist
     * id.
     */
    private fun followSeries(): Long = runBlocking {
        panel.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"info":{"name":"Show"},"episodes":{$episodes}}""")
        }
        panel.start()
        val id = db.contractDao().insert(
            PlaylistEntity(name = "X", type = "XTREAM", url = panel.url("/").toString(), username = "u", password = "pw", isActive = true),
        )
        db.channelDao().upsertAll(
            listOf(ChannelEntity(uid = "$id:series:77", playlistId = id, streamId = "77", name = "Show", streamUrl = "s", kind = "SERIES", isFavorite = true)),
            50,
        )
        id
    }

    @Test
    fun checkNotifiesOnceWhenAFollowedSeriesGainsAnEpisode() = runBlocking {
        followSeries()
        // The first check only records the newest episode.
        sync.refreshSeries()
        assertEquals(0, notifications.size)

        // Adds season 2 with episode 905, so the newest episode changes from 902 to 905.
        episodes = """"1":[{"id":"901","episode_num":1,"season":1},{"id":"902","episode_num":2,"season":1}],"2":[{"id":"905","episode_num":1,"season":2}]"""
        sync.refreshSeries()
        assertEquals(1, notifications.size)
        assertEquals("new_episodes", notifications.single().channelId)
        // The same newest episode is not announced again.
        sync.refreshSeries()
        assertEquals(1, notifications.size)
    }

    @Test
    fun noAlertWhenSwitchedOffOrTheNewestIsAlreadyWatched() = runBlocking {
        val id = followSeries()
        sync.refreshSeries()
        episodes = """"1":[{"id":"901","episode_num":1,"season":1},{"id":"902","episode_num":2,"season":1},{"id":"903","episode_num":3,"season":1}]"""

        // With the new-episode switch off, a new newest episode (903) must post nothing.
        ReminderSettings(context).editPreferences { it[ReminderSettings(context).newEpisodeAlertsKey] = false }
        sync.refreshSeries()
        assertEquals(0, notifications.size)

        ReminderSettings(context).editPreferences { it[ReminderSettings(context).newEpisodeAlertsKey] = true }
        // Records playback of episode 903, the newest one served, under this playlist's series
        // key; with the switch back on, the refresh still posts nothing.
        content.saveProgress(600_000, 1_200_000, null, "$id:series:77:ep:903")
        sync.refreshSeries()
        assertEquals(0, notifications.size)
    }

    @Test
    fun aFinishedPlaylistSyncStartsACheck() = runBlocking {
        followSeries()
        sync.refreshSeries()
        episodes = """"1":[{"id":"901","episode_num":1,"season":1},{"id":"902","episode_num":2,"season":1},{"id":"903","episode_num":3,"season":1}]"""
        val bus = PlaylistStateBus()
        val scope = CoroutineScope(Dispatchers.IO)
        // Starts the job, which watches the bus in the given scope. The 300 ms delays give it time
        // to subscribe and show that an update still in progress starts no check.
        PlaylistSyncJob(bus, sync)(scope)
        delay(300)
        bus.setKindUpdating("LIVE", true)
        delay(300)
        assertEquals(0, notifications.size)
        bus.setKindUpdating("LIVE", false)
        // Switching the kind back to not updating must start a check; the loop polls every 50 ms
        // for up to 10 s.
        withTimeout(10_000) { while (notifications.isEmpty()) delay(50) }
        // Cancelling the IO scope stops the job's collector so it does not outlive the test.
        scope.cancel()
    }
}
