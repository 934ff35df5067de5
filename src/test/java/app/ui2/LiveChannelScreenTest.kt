package app.ui2

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import alerts.reminder.ReminderSettings
import app.channels2.ChannelListViewModel
import app.data.model.Channel
import app.device.DeviceInfo2
import app.errors.ErrorReporter
import app.homescreen.HomeScreenRepository
import app.player2.PlayerTestParts
import app.player2.QueueState
import app.player2.ReminderStore
import app.recording.ProgramResolver
import app.recording.RecordingEnvironment
import app.recording.RecordingScheduler
import app.ui.badge.formatClock
import app.xtream.ApiFactory
import com.telvivik.player.R
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ProgramEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.ConfigRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChannelScreenTest {
    @get:Rule val rule = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java).allowMainThreadQueries().build()
    private val store = ViewModelStore()
    private val queue = QueueState()

    init { util.AppContextHolder.applicationContext = context }

    // Clearing the store releases the view model's player.
    @After
    fun close() {
        store.clear()
        db.close()
    }

    // The live player's view model with its collaborators as the DI builds them.
    private fun viewModel(): ChannelListViewModel {
        val http = OkHttpClient()
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
        val playlists = TestPlaylists.repository(context, db)
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        val recordings = ConfigRepository(db.favoriteDao())
        val parts = PlayerTestParts(context, db, playlists, settings)
        return ChannelListViewModel(
            parts.playbackFactory(), queue, epg, ReminderStore(context), ReminderSettings(context), recordings,
            RecordingEnvironment(context, recordings, ProgramResolver(playlists), RecordingScheduler(context, recordings)),
            channels, playlists, UiSettingsStore(context, holder), HomeScreenRepository(context, holder),
            AccountCache(playlists, ApiFactory(http, Json), ErrorReporter(context)), parts.serverManager, settings,
            ParentalLockRepository(settings, db.markerPairDao()), context,
        ).also { store.put("live", it) }
    }

    private fun channel(id: String, number: Int) =
        Channel(id, 1, number, "Channel $id", null, "http://127.0.0.1:9/live/u/p/$id.ts", "news", "News", null, false, false, 0, "Channel $id", null, 0)

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theChosenChannelShowsWithItsNowAndNextAndChannelDownChangesIt() {
        val now = System.currentTimeMillis() / 1000
        db.markerBatchDao().insertPrograms(listOf(
            ProgramEntity(playlistId = 1, epgChannelId = "1", title = "Morning News", startEpochSec = now - 600, stopEpochSec = now + 600),
            ProgramEntity(playlistId = 1, epgChannelId = "1", title = "Weather", startEpochSec = now + 600, stopEpochSec = now + 1200),
            ProgramEntity(playlistId = 1, epgChannelId = "2", title = "Cartoons", startEpochSec = now - 300, stopEpochSec = now + 900),
        ))
        val vm = viewModel()
        queue.setItems(0, listOf(channel("1", 1), channel("2", 2)))

        rule.setContent { LiveChannelScreen(onBack = {}, viewModel = vm) }
        waitForText("Morning News")
        rule.onNodeWithText("Channel 1").assertExists()
        rule.onNodeWithText(context.getString(R.string.next, "${formatClock(now + 600)} Weather")).assertExists()

        rule.onNodeWithContentDescription(context.getString(R.string.drarovio_huawei_labels_channel_down)).performClick()
        waitForText("Cartoons")
        rule.onNodeWithText("Channel 2").assertExists()
        rule.onNodeWithText("Channel 1").assertDoesNotExist()
    }

    // The guide's programme details find a reminder under the key the view model stores it with.
    @Test
    fun aReminderSetFromTheGuideIsFoundUnderItsKeyAndCanBeRemoved() {
        val now = System.currentTimeMillis() / 1000
        db.markerBatchDao().insertPrograms(listOf(
            ProgramEntity(playlistId = 1, epgChannelId = "1", title = "Morning News", startEpochSec = now - 600, stopEpochSec = now + 600),
            ProgramEntity(playlistId = 1, epgChannelId = "1", title = "Weather", startEpochSec = now + 600, stopEpochSec = now + 1200),
        ))
        val vm = viewModel()
        queue.setItems(0, listOf(channel("1", 1)))
        val key = "1|${now + 600}"

        rule.setContent { LiveChannelScreen(onBack = {}, viewModel = vm) }
        waitForText("Weather")
        rule.onAllNodesWithText("Weather").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText(context.getString(R.string.remind_me)).performClick()
        rule.waitForIdle()
        assertNotNull(vm.cache.findReminder(key))

        rule.onNodeWithText(context.getString(R.string.cancel_reminder)).performClick()
        rule.waitForIdle()
        assertNull(vm.cache.findReminder(key))
        rule.onNodeWithText(context.getString(R.string.remind_me)).assertExists()
    }
}
