/*
 * Exercises ContentRouteViewModel over the test database and the real repositories it depends on.
 * One test checks how the presence of a playlist drives hasPlaylists and onboardingDone. The
 * others check that the screen a user reaches is written to settings and read back by
 * loadCurrentRoute at the next start, whether it is reported as a screen change or as a navigation
 * back-stack entry. Saves happen asynchronously, so those tests pump the main looper and wait
 * before reading.
 */
package app.navigation

import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.data.repository.HistoryRepository
import app.deeplink.DeepLinkRouter
import app.device.DeviceInfo2
import app.player2.QueueState
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentRouteViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One database per test instance, closed after each test; the repositories below share it.
     */
    private val db = testDatabase(context)
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
    private val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
    /**
     * holder, kids, hidden and arranger are shared by the importer, materializer and channel
     * repository built in viewModel, so all of them see the same profile state.
     */
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)

    // The repositories as the DI builds them.
    private fun viewModel(): ContentRouteViewModel {
        val http = OkHttpClient()
        val files = PlaylistFiles(context)
        // A history repository that never refreshes and has no current programme, so nothing here
        // reaches an EPG source.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, Json), Json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        val playlists = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        return ContentRouteViewModel(UiSettingsStore(context, holder), settings, channels, playlists, QueueState(), DeepLinkRouter(), com.telvivik.player.data.network.NetworkStateMonitor(context))
    }

    @After
    fun close() = db.close()

    // The splash opens setup while no playlist exists and home once one does.
    @Test
    fun splashLeadsToSetupWithoutPlaylistsElseHome() = runBlocking {
        val viewModel = viewModel()
        // The database starts empty, so there is no playlist yet.
        assertFalse(viewModel.hasPlaylists())
        // Until a playlist exists (or the onboarded setting is on) the setup redirect stays on.
        assertFalse(viewModel.onboardingDone.first())
        // Inserting an active playlist is enough to flip both answers; no setting is changed.
        db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true))
        assertTrue(viewModel.hasPlaylists())
        assertTrue(viewModel.onboardingDone.first())
    }

    // The screen shown is saved for the next start, unless it sits behind a PIN.
    @Test
    fun theScreenShownIsResumedAtTheNextStart() {
        val viewModel = viewModel()
        fun resumed(): Any? {
            // 100 rounds of idling the main looper and sleeping 20 ms give the asynchronous save
            // about 2 s to land before the route is read.
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            return runBlocking { viewModel.loadCurrentRoute() }
        }
        viewModel.onScreenChanged("library", "LIVE", false, null)
        assertEquals(LiveTab, resumed())
        // With the third argument true the screen is not saved, so the earlier LiveTab is still
        // what resumes.
        viewModel.onScreenChanged("dvr", "LIVE", true, null)
        assertEquals(LiveTab, resumed())
        viewModel.onScreenChanged("dvr", "LIVE", false, null)
        assertEquals(RecordingListRoute, resumed())
    }

    // The TV graph saves each screen visited (SuspendAdapter kind 10) and the next start restores it;
    // an episode is saved as its series' detail, and home clears the saved screen.
    @Test
    fun theTvScreenVisitedIsResumedAtTheNextStart() {
        val viewModel = viewModel()
        // Kept in a store so that clearing the store at the end clears the view model and stops
        // its work.
        val store = ViewModelStore().apply { put("start", viewModel) }
        fun visit(route: String, vararg args: Pair<String, String>): String? {
            val entry = NavBackStackEntry.create(context, NavDestination("test").apply { this.route = route }, bundleOf(*args))
            runBlocking { viewModel.onBackStackEntryChanged(entry) }
            repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            return runBlocking { viewModel.settings.lastScreen.first() }
        }
        // The live route is saved under the key livetv, which loadCurrentRoute maps back to
        // LiveTab.
        assertEquals("livetv", visit("live"))
        assertEquals(LiveTab, runBlocking { viewModel.loadCurrentRoute() })
        // The uid s1:ep:42 is saved as the detail of its series s1, not as the episode.
        assertEquals("seriesdetail:s1", visit("vod/{uid}", "uid" to "s1:ep:42"))
        // Visiting home removes the saved screen, so lastScreen reads null.
        assertEquals(null, visit("home"))
        store.clear()
    }
}
