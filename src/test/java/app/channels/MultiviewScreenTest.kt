/*
 * Renders BackupScreen over a multiview PlayerViewModel and checks the slot workflow. Tapping an
 * empty slot's "+" opens a channel picker, picking a channel fills that slot, and a further tap on
 * the filled slot selects it and sets its volume to 1. The view model is built from real
 * repositories over a Robolectric database seeded with one Xtream playlist of two channels. await
 * idles the main looper until a condition holds and then lets Compose settle.
 */
package app.channels

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.os.Looper
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelStore
import app.data.filter.PlayerViewModel
import app.device.DeviceInfo2
import app.player2.PlayerTestParts
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.epg.EpgSourceManager
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.ChannelEntity
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.EpgRefreshRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The multiview route's screen (RenewScreenLambda 6/28) over the multiview PlayerViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiviewScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the main looper is idled while the view model reads
     * the database.
     */
    private val db = testDatabase(context, mainThreadQueries = true)
    private val store = ViewModelStore()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val playlists = TestPlaylists.repository(context, db)
    private val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )

    @After
    fun close() {
        // Clearing the store releases every slot's player.
        store.clear()
        // Closed only after the store is cleared, so the view models' cleanup runs while the
        // database is still open.
        db.closeWhenIdle()
    }

    private fun viewModel(): PlayerViewModel {
        // The host cache is a lazy value that throws if it is ever resolved, so any EPG path that
        // needs it fails the test loudly.
        val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), OkHttpClient(), db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        // PlayerTestParts' playback factory supplies the slot players. Registering the view model
        // in the store ties their release to close().
        return PlayerViewModel(playlists, channels, epg, PlayerTestParts(context, db, playlists, settings).playbackFactory(), UiSettingsStore(context, holder), settings)
            .also { store.put("multiview", it) }
    }

    /**
     * Polls for up to ten seconds, idling the main looper between checks, then waits for Compose
     * to go idle so the UI reflects the state that ended the wait.
     */
    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        compose.waitForIdle()
    }

    @Test
    fun anEmptySlotOpensThePickerAndThePickedChannelPlaysThereAndIsHeard() {
        // The playlist id returned by insert is the prefix of each uid, so the expected value in
        // slot 1 is "$pid:102".
        val pid = runBlocking {
            val pid = db.contractDao().insert(PlaylistEntity(name = "A", type = "XTREAM", url = "http://127.0.0.1:9", isActive = true))
            db.channelDao().upsertAll(listOf("101", "102").map {
                ChannelEntity(uid = "$pid:$it", playlistId = pid, streamId = it, name = "Channel $it", streamUrl = "http://127.0.0.1:9/live/u/p/$it.ts")
            }, 10)
            pid
        }
        val vm = viewModel()
        // Waits until settings have loaded before composing, so the screen does not start from
        // null settings.
        await { vm.settingsFlow.value != null }
        compose.setContent { BackupScreen({}, vm) }
        compose.waitForIdle()

        // Slot 1 (top right) is empty: a tap opens its picker with all live channels.
        compose.onAllNodesWithText("+")[1].performClick()
        // The picker appears only after recomposition, so the test waits for the channel row to
        // exist before clicking it.
        await { runCatching { compose.onNodeWithText("Channel 102").assertExists() }.isSuccess }
        compose.onNodeWithText("Channel 102").performClick()
        // The view model assigns the slot after the click, so the test waits for the slot list to
        // change before asserting.
        await { vm.playerSlots.value[1] != null }

        // Of the four slots, only index 1 is filled; the other three stay null.
        assertEquals(listOf(null, "$pid:102", null, null), vm.playerSlots.value.map { it?.uid })
        // The picked slot is not yet selected: a tap on it makes it the audible one.
        compose.onNodeWithText("Channel 102").performClick()
        compose.waitForIdle()
        // Selecting slot 1 sets its player's volume to 1f, full volume in the player's 0 to 1
        // range.
        assertEquals(1, vm.selectedIndex.value)
        assertEquals(1f, vm.playerSlots.value[1]!!.controller.player.volume)
    }
}
