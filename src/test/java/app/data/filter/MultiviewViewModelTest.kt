/*
 * Builds a PlayerViewModel from real repositories over a Robolectric test database, and checks
 * three things: multiview slots play their assigned channels, only the selected slot has sound,
 * and the layout is saved and then restored by a new view model. All repositories share one
 * database and one ProfileStateHolder. View models are registered in a ViewModelStore, so clearing
 * the store ends them. waitFor pumps the main looper because saving and restoring finish through
 * posted work.
 */
package app.data.filter

import android.app.Application
import testsupport.testDatabase
import android.os.Looper
import androidx.lifecycle.ViewModelStore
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
import com.telvivik.player.data.settings.uiStateStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MultiviewViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context, mainThreadQueries = true)
    /**
     * Holds every view model built here. Clearing it ends them, both mid-test and in close.
     */
    private val store = ViewModelStore()
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val playlists = TestPlaylists.repository(context, db)
    private val uiSettings = UiSettingsStore(context, holder)
    private val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
    private val channels = ChannelRepository(
        db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
        ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
    )

    @After
    fun close() {
        // The view models are ended before the database closes, so none are left querying a closed
        // database.
        store.clear()
        db.close()
    }

    private fun viewModel(key: String): PlayerViewModel {
        val http = OkHttpClient()
        // The host cache is a Lazy that throws if it is ever read, so any path that reaches it
        // fails the test loudly.
        val epg = EpgRefreshRepository(db.markerBatchDao(), db.channelDao(), http, db,
            EpgSourceManager(context, null, dagger.Lazy<PlaylistHostCache> { error("no host cache") }))
        // also registers the view model under the given key, so store.clear() ends it.
        return PlayerViewModel(playlists, channels, epg, PlayerTestParts(context, db, playlists, settings).playbackFactory(), uiSettings, settings)
            .also { store.put(key, it) }
    }

    private fun waitFor(check: () -> Boolean) {
        // Gives up after 30 s without throwing. The assertion after each call is what reports a
        // timeout.
        val deadline = System.currentTimeMillis() + 30_000
        // Each round runs the work posted to the main looper, then sleeps 20 ms so background
        // threads can progress.
        while (!check() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun slotsPlayTheirChannelsOnlyTheSelectedOneIsHeardAndTheyComeBackNextTime() {
        // The UI-state store lives as long as the JVM: slots an earlier test saved would be restored
        // into the first screen, and its writes would race the ones checked below.
        runBlocking { context.uiStateStore.edit { it.clear() } }
        // Returns the playlist id, so channel uids take the form "<pid>:<streamId>".
        val pid = runBlocking {
            val pid = db.contractDao().insert(PlaylistEntity(name = "A", type = "XTREAM", url = "http://127.0.0.1:9", isActive = true))
            db.channelDao().upsertAll(listOf("101", "102").map {
                ChannelEntity(uid = "$pid:$it", playlistId = pid, streamId = it, name = "Channel $it", streamUrl = "http://127.0.0.1:9/live/u/p/$it.ts")
            }, 10)
            pid
        }
        val first = viewModel("first")
        val live = runBlocking { first.loadChannels(null) }
        // Channel 101 goes to slot 0 and channel 102 to slot 3, leaving slots 1 and 2 empty.
        first.assignChannel(0, live[0])
        first.assignChannel(3, live[1])
        first.setSelectedIndex(3)

        val slots = first.playerSlots.value
        assertEquals("http://127.0.0.1:9/live/u/p/101.ts", slots[0]?.controller?.currentUrl)
        // The unselected slot plays at volume 0 and the selected slot 3 at volume 1.
        assertEquals(listOf(0f, 1f), listOf(slots[0]!!.controller.player.volume, slots[3]!!.controller.player.volume))
        // The saved value has one uid per slot, joined by commas, with empty entries for unused
        // slots. Slots 0 and 3 therefore give "pid:101,,,pid:102".
        waitFor { runBlocking { uiSettings.multiviewUids.first() } == "$pid:101,,,$pid:102" }
        assertEquals("$pid:101,,,$pid:102", runBlocking { uiSettings.multiviewUids.first() })

        // The screen closes; a new multiview screen restores the saved slots.
        store.clear()
        val second = viewModel("second")
        // Restoring is asynchronous, so the test waits until two slots are filled.
        waitFor { second.playerSlots.value.count { it != null } == 2 }
        // Each slot comes back at its own index, and the empty slots stay null.
        assertEquals(listOf("$pid:101", null, null, "$pid:102"), second.playerSlots.value.map { it?.uid })
    }
}
