package app.channels2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.room.Room
import alerts.reminder.ReminderSettings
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
import app.xtream.ApiFactory
import com.telvivik.player.R
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.account.AccountCache
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelListViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java).allowMainThreadQueries().build()
    private val store = ViewModelStore()
    private val queue = QueueState()

    init { util.AppContextHolder.applicationContext = context }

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

    private fun channel(id: String) =
        Channel(id, 1, null, "Channel $id", null, "http://127.0.0.1:9/live/u/p/$id.ts", "news", "News", null, false, false, 0, "Channel $id", null, 0)

    private fun selected(vm: ChannelListViewModel): String? {
        shadowOf(Looper.getMainLooper()).idle()
        return vm.selectedChannel.value?.id
    }

    @Test
    fun channelUpAndDownWrapAroundTheListAndRecallGoesBackToThePreviousChannel() {
        val vm = viewModel()
        queue.setItems(0, listOf(channel("1"), channel("2"), channel("3")))

        vm.selectNext()
        assertEquals("2", selected(vm))
        vm.selectPrevious()
        assertEquals("1", selected(vm))
        vm.selectPrevious()
        assertEquals("3", selected(vm)) // wraps from the first to the last

        // "previous channel" swaps back to the one watched before the last change, and again.
        assertEquals("1", queue.popCurrent()?.id)
        assertEquals("1", selected(vm))
        assertEquals("3", queue.popCurrent()?.id)
        assertEquals("3", selected(vm))
    }

    @Test
    fun aStreamThatKeepsFailingEndsInTheErrorAlertAndTheNextChannelClearsIt() {
        val vm = viewModel()
        val failure = ExoPlaybackException.createForSource(IOException("refused"), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED)
        vm.controller.loadUrl(channel("1").streamUrl)

        // The settings' default allows three automatic retries before the error is shown.
        repeat(3) { vm.controller.handlePlayerError(failure) }
        assertNull(vm.controllerState.value.error)
        vm.controller.handlePlayerError(failure)
        assertEquals("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", vm.controllerState.value.error?.code)
        assertEquals(context.getString(R.string.playback_network_error), vm.controllerState.value.error?.message)

        vm.selectNext()
        vm.controller.loadUrl(channel("2").streamUrl)
        assertNull(vm.controllerState.value.error)
    }
}
