/*
 * Builds a real TV guide view model over a test database and checks its state and the Compose
 * screen it feeds. Playlist, channel, programme and recording repositories are all real. Each test
 * seeds rows with guide, builds the view model afterwards, and polls its state flow with waitFor.
 * waitFor runs the Robolectric main looper so the view model's queued work makes progress. Only
 * the EPG history source is stubbed, so the grid is filled from the programme rows written
 * straight into the database.
 */
package app.guide

import alerts.reminder.ReminderSettings
import android.app.Application
import android.os.Looper
import app.data.repository.HistoryRepository
import app.device.DeviceInfo2
import app.player2.QueueState
import app.player2.ReminderStore
import app.recording.ProgramResolver
import app.recording.RecordingEnvironment
import app.recording.RecordingScheduler
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.local.entity.ProgramEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.closeWhenIdle
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TvGuideViewModelTest {
    @get:Rule
    val compose = createComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    /**
     * This one store is handed to the view model and also read by the test, so a reminder the view
     * model saves shows up in reminders.reminders.
     */
    private val reminders = ReminderStore(context)

    /**
     * Every call builds a fresh view model and fresh repositories over the shared db and
     * reminders; the tests call it only after guide has seeded the rows.
     */
    private fun viewModel(): TvGuideViewModel {
        val http = OkHttpClient()
        val json = Json { ignoreUnknownKeys = true }
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
        val files = PlaylistFiles(context)
        // Stub history source: refreshEpg does nothing and getCurrentProgram always answers null,
        // so no EPG download runs through it.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, json), json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        val playlists = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        val parental = ParentalLockRepository(settings, db.markerPairDao())
        val channels = ChannelRepository(db.channelDao(), db.markerPairDao(),
            ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden), ArrangeRepository(holder, db.baseDao()), parental)
        // The host-cache Lazy throws when read, so any EpgSourceManager path that needs a playlist
        // host cache fails the test with "no host cache" instead of going on.
        val programmes = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        val recordings = ConfigRepository(db.favoriteDao())
        val environment = RecordingEnvironment(context, recordings, ProgramResolver(playlists), RecordingScheduler(context, recordings))
        // QueueState, ReminderSettings and CurrentCatchupHolder are fresh per view model, while
        // reminders is the shared store the assertions read.
        return TvGuideViewModel(playlists, channels, programmes, reminders, environment, recordings, settings, QueueState(),
            ReminderSettings(context), parental, CurrentCatchupHolder())
    }

    @After
    fun close() = db.closeWhenIdle()

    /**
     * Polls up to 200 rounds, which is about 4 seconds of sleeping plus the looper work. Each
     * round runs everything queued on the paused main looper, tests the current uiStateFlow value,
     * then sleeps 20 ms so work on other threads can post back.
     */
    private fun waitFor(vm: TvGuideViewModel, done: (GuideUiState) -> Boolean): GuideUiState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(vm.uiStateFlow.value)) return vm.uiStateFlow.value
            Thread.sleep(20)
        }
        // On timeout it throws with the last state in the message, so a stuck load shows what the
        // guide held.
        error("guide never got there: ${vm.uiStateFlow.value}")
    }

    /**
     * Seeds one active M3U playlist with two channels and three programmes timed around now, in
     * epoch seconds. Channel One has no epgChannelId and its programmes are keyed by its streamId
     * "1". Channel Two carries epgChannelId "two.tv" and its programme uses that id, so the rows
     * are matched in both ways.
     */
    private fun guide(now: Long) {
        runBlocking {
            val id = db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
            // sortIndex 1 and 2 give the row order the tests expect: One, then Two.
            db.channelDao().upsertAll(listOf(
                ChannelEntity(uid = "c1", playlistId = id, streamId = "1", name = "One", streamUrl = "s1", sortIndex = 1),
                ChannelEntity(uid = "c2", playlistId = id, streamId = "2", name = "Two", streamUrl = "s2", sortIndex = 2, epgChannelId = "two.tv"),
            ), 50)
            // News runs from now−600 to now+1800, so it is on air. Film starts at now+1200 and
            // overlaps News by 600 s. Match runs from now−60 to now+3600.
            db.markerBatchDao().upsertPrograms(listOf(
                ProgramEntity(playlistId = id, epgChannelId = "1", title = "News", startEpochSec = now - 600, stopEpochSec = now + 1800),
                // Overlaps the news: the news is trimmed to end where it starts.
                ProgramEntity(playlistId = id, epgChannelId = "1", title = "Film", startEpochSec = now + 1200, stopEpochSec = now + 5400),
                ProgramEntity(playlistId = id, epgChannelId = "two.tv", title = "Match", startEpochSec = now - 60, stopEpochSec = now + 3600),
            ))
        }
    }

    @Test
    fun gridLoadsProgrammesAndAReminderIsSetAndRemoved() {
        // Epoch seconds, the unit of startEpochSec and of the programmes' endTime.
        val now = System.currentTimeMillis() / 1000
        guide(now)
        val vm = viewModel()
        // Waits until loading has ended and both rows report loaded, so the programme lists are
        // complete before they are read.
        val state = waitFor(vm) { s -> !s.isLoading && s.rows.size == 2 && s.rows.all { it.loaded } }
        assertEquals(listOf("One", "Two"), state.rows.map { it.channel.name })
        assertEquals(listOf("News", "Film"), state.rows[0].programs.map { it.title })
        // With now = 1,000,000, News is seeded to stop at 1,001,800 but must report 1,001,200,
        // Film's start.
        assertEquals(now + 1200, state.rows[0].programs[0].endTime)
        assertEquals(listOf("Match"), state.rows[1].programs.map { it.title })

        // Setting a reminder on the coming film stores it under "channel|start"; a second press removes it.
        val channel = state.rows[0].channel
        val film = state.rows[0].programs[1]
        // The first call returns true, since no reminder exists yet for this channel and start.
        assertTrue(vm.scheduleIfAbsent(channel, film))
        // The store fills asynchronously, so this polls until it holds an entry.
        waitFor(vm) { reminders.reminders.value.isNotEmpty() }
        val reminder = reminders.reminders.value.single()
        // The key joins the channel's streamId "1" with Film's start, now+1200.
        assertEquals("1|${now + 1200}" to "Film", reminder.key to reminder.title)
        // A pending request is also expected under the view model's recordingKey for this channel
        // and programme.
        assertTrue(vm.pendingRequests.value.containsKey(vm.recordingKey(channel, film)))
        // A second call on the same programme returns false and removes the reminder; the store is
        // checked at once, with no wait.
        assertFalse(vm.scheduleIfAbsent(channel, film))
        assertTrue(reminders.reminders.value.isEmpty())
    }

    @Test
    fun guideScreenShowsTheChannelsAndTheProgrammeOnAir() {
        guide(System.currentTimeMillis() / 1000)
        val vm = viewModel()
        waitFor(vm) { s -> s.rows.size == 2 && s.rows.all { it.loaded } }
        // Content is set only after both rows have loaded, so the first composition already has
        // the channels and their programmes; the three callbacks are no-ops.
        compose.setContent { GuideScreen({}, {}, {}, vm) }
        compose.onNodeWithText("One").assertExists()
        compose.onNodeWithText("Two").assertExists()
        // The programme on air in the first row: in the header and in its grid cell.
        compose.onAllNodesWithText("News", useUnmergedTree = true).assertCountEquals(2)
    }
}
