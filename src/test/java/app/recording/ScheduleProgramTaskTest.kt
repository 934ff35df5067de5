/*
 * Checks how a programme recording is stored, armed, moved, cancelled and started, using a real
 * test database, with alarms and started services watched through Robolectric shadows. The init
 * block builds the playlist repository from its importer graph. It then builds
 * RecordingEnvironment from the recordings repository, a ProgramResolver over those playlists and
 * a RecordingScheduler. Every task under test receives that one environment, so all of them share
 * the same repository and scheduler. The first test follows one row from scheduling through a
 * moved window to cancellation, and the second starts a programme that has already ended. After
 * each step the row is read back through recordings.getRecording, so the stored row and the alarm
 * list are checked together.
 */
package app.recording

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import app.data.model.Channel
import app.data.model.Playlist
import app.data.model.PlaylistType
import app.data.model.RecordingStatus
import app.data.model.RecordingType
import app.data.repository.HistoryRepository
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.player.recording.RecordingService
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleProgramTaskTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    private val recordings = ConfigRepository(db.favoriteDao())
    private val playlists: PlaylistRepository
    private val environment: RecordingEnvironment
    /**
     * The shadow records every alarm set through the system AlarmManager as scheduledAlarms.
     * Calling single() on that list below also shows that re-arming replaced the old alarm rather
     * than adding a second one.
     */
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    init {
        val http = OkHttpClient()
        val json = Json { ignoreUnknownKeys = true }
        val rules = db.daoMarkerB()
        val kids = KidsDataLoader(rules, db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), rules, db.profileDataDao(), kids)
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        // The guide repository given to the importer refreshes nothing and always reports no
        // current programme.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, json), json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        playlists = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        // Every task below takes this environment, so they all share its recordings repository,
        // its scheduler and the AlarmManager that the shadow watches.
        environment = RecordingEnvironment(context, recordings, ProgramResolver(playlists), RecordingScheduler(context, recordings))
    }

    /**
     * The database is closed after each test; the next test gets a new one when the class is built
     * again.
     */
    @After fun close() = db.close()

    /**
     * A channel with stream id "42" and its own stored stream URL, which the tests compare with
     * the URL the recording ends up with.
     */
    private fun channel(playlistId: Long) = Channel(
        id = "42", playlistId = playlistId, number = 1, name = "News One", logoUrl = null, streamUrl = "http://127.0.0.1:1/stored/42.ts",
        categoryId = null, categoryName = null, epgChannelId = null, isFavorite = false, isHidden = false, sortIndex = 0,
        originalName = "News One", categoryLabel = null, catchupDays = 0,
    )

    @Test
    fun programmeIsStoredWithPaddingAndItsStartAlarmArmed() = runBlocking {
        // The playlist's user "u" and password "p" reappear in the live URL asserted below, which
        // shows the URL is rebuilt from the saved playlist.
        val pid = playlists.savePlaylist(Playlist(name = "Panel", type = PlaylistType.XTREAM, url = "http://127.0.0.1:1", username = "u", password = "p"))
        val start = System.currentTimeMillis() / 1000 + 3600

        // The arguments are start, padding before, end, padding after, guide id and title. The
        // padding values 2 and 5 become the 120 s and 300 s margins asserted below.
        val id = environment.schedule(ScheduleProgramTask(environment, channel(pid), start, 2, start + 1800, 5, "news.epg", "Evening News"))

        val saved = recordings.getRecording(id)!!
        // The key joins the playlist id and the channel id, so playlist 1 gives "1:42".
        assertEquals("$pid:42", saved.key)
        // Worked example: a start of T is stored as T − 2 × 60 = T − 120, and the end T + 1800 is
        // stored as T + 1800 + 5 × 60 = T + 2100.
        assertEquals(start - 120, saved.startEpochSec)
        assertEquals(start + 1800 + 300, saved.endEpochSec)
        assertEquals(RecordingStatus.SCHEDULED, saved.status)
        assertEquals(RecordingType.SCHEDULED_PROGRAM, saved.type)
        assertEquals("http://127.0.0.1:1/live/u/p/42.ts", saved.streamUrl)
        // The alarm is set in milliseconds at the padded start, that is (T − 120) × 1000.
        assertEquals((start - 120) * 1000, alarms.scheduledAlarms.single().triggerAtTime)

        // moving the window re-arms the one alarm at the new start
        AlarmCancelTask(environment, saved, start + 600, start + 2400).run()
        // The new start is stored exactly as given, with no padding added, and the single alarm
        // moves with it.
        assertEquals(start + 600, recordings.getRecording(id)!!.startEpochSec)
        assertEquals((start + 600) * 1000, alarms.scheduledAlarms.single().triggerAtTime)

        // cancelling drops both the alarm and the row
        RecordingStartTask(environment, saved).cancelAndDelete()
        // No alarms remain, which shows that the armed alarm was cancelled as well as the row
        // deleted.
        assertEquals(0, alarms.scheduledAlarms.size)
        assertNull(recordings.getRecording(id))
    }

    @Test
    fun startingNowSavesANewRowAndStartsTheService() = runBlocking {
        val now = System.currentTimeMillis() / 1000
        // A programme that ran from two hours ago to one hour ago, with no padding, still gets a
        // row. channel(0) uses a playlist id for which no playlist is saved.
        val ended = recordings.getRecording(environment.schedule(ScheduleProgramTask(environment, channel(0), now - 7200, 0, now - 3600, 0, "e", "Old")))!!
        // With no saved playlist to rebuild from, the key uses id 0 and the channel's own stored
        // URL is kept unchanged.
        assertEquals("0:42", ended.key)
        assertEquals("http://127.0.0.1:1/stored/42.ts", ended.streamUrl)

        // A blank stream URL makes startRecording return null instead of a row id.
        assertNull(RecordingStartTask(environment, ended.copy(streamUrl = " ")).startRecording())
        val id = RecordingStartTask(environment, ended).startRecording()!!

        val started = recordings.getRecording(id)!!
        // The row that the start saves has status PREPARING, not SCHEDULED.
        assertEquals(RecordingStatus.PREPARING, started.status)
        // an end already passed falls back to now plus the longer of the length and three hours
        assertEquals(3 * 3600L, started.endEpochSec - started.startEpochSec)
        // The service intent names RecordingService and carries the started row's id under
        // "recordingId".
        val intent = shadowOf(context).nextStartedService
        assertEquals(RecordingService::class.java.name, intent.component!!.className)
        assertEquals(id, intent.getLongExtra("recordingId", 0))
    }
}
