/*
 * Opens deep links through ContentRouteViewModel's deep-link router and checks that two
 * ProviderFetcher collectors move a NavHost from the splash screen to the linked screen. Code 1
 * collects pendingScreen and code 2 collects playbackState. The view model is built from real
 * repositories over an in-memory test database, with an EPG source that does nothing. Whether
 * channels exist is controlled by inserting an active playlist. The fetchers read the database
 * before they navigate, so the test pumps the main looper and Compose until the expected route
 * shows up.
 */
package app.ui2

import android.app.Application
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

import android.net.Uri
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.ContentRouteViewModel
import org.junit.Assert.assertNull
import org.junit.Rule
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import testsupport.closeWhenIdle
import testsupport.testDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderFetcherTest {
    @get:Rule val compose = createComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    private val db = testDatabase(context)
    /**
     * These objects share the test database's DAOs, and viewModel() wires them into every
     * repository. A write made through one of them is seen by the others.
     */
    private val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
    private val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)

    // The repositories as the DI builds them.
    private fun viewModel(): ContentRouteViewModel {
        val http = OkHttpClient()
        val files = PlaylistFiles(context)
        // refreshEpg does nothing and getCurrentProgram always returns null, so no EPG work runs
        // during the test.
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        // PlaylistRepository needs a full importer even though nothing is imported here. The
        // importer gets the same arranger, holder and files as the rest of the graph.
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, Json), Json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger), PlaylistVersionTracker(), arranger, files,
        )
        val playlists = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        // The network monitor is built on the test application's context.
        return ContentRouteViewModel(UiSettingsStore(context, holder), settings, channels, playlists, QueueState(), DeepLinkRouter(), com.telvivik.player.data.network.NetworkStateMonitor(context))
    }

    @After
    fun close() = db.closeWhenIdle()

    // A deep-linked screen opens above home once past the splash, only with channels; an event
    // link opens its event page.
    @Test
    fun deepLinksOpenPastTheSplashAboveHome() {
        val viewModel = viewModel()
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            NavHost(nav, "splash") {
                for (route in listOf("splash", "home", "live", "dvr", "event/{eventId}")) composable(route) {}
            }
            // On the main thread, as the app's effects run (the test clock's dispatcher may not be).
            LaunchedEffect(nav) { withContext(Dispatchers.Main) { viewModel.deepLinks.pendingScreen.collect(ProviderFetcher(nav, viewModel, 1)) } }
            LaunchedEffect(nav) { withContext(Dispatchers.Main) { viewModel.deepLinks.playbackState.collect(ProviderFetcher(nav, viewModel, 2)) } }
        }
        fun route() = nav.currentDestination?.route
        // The fetchers resume on the main looper after their database reads.
        fun until(condition: () -> Boolean) {
            // Each round checks the condition and, if it is not yet met, drains the main looper,
            // waits for Compose and sleeps 20 ms. That makes 250 rounds, at least about five
            // seconds, before the final assert fails.
            repeat(250) {
                if (condition()) return
                shadowOf(Looper.getMainLooper()).idle()
                compose.waitForIdle()
                Thread.sleep(20)
            }
            assertTrue(condition())
        }
        // A link opened while the splash shows does not navigate. The screen is only kept as
        // pending until the app is past the splash.
        viewModel.deepLinks.open(Uri.parse("telvivik://dvr"))
        compose.waitForIdle()
        assertEquals("splash", route())
        assertEquals("dvr", viewModel.deepLinks.pendingScreen.value)

        // Leaving the splash is what lets the pending-screen collector act on the value set next.
        compose.runOnUiThread { nav.navigate("live") }
        // Without live channels the pending screen is dropped.
        viewModel.deepLinks.pendingScreen.value = "multiview"
        until { viewModel.deepLinks.pendingScreen.value == null }
        assertEquals("live", route())

        // The test inserts only an active playlist and no channel rows. That is enough for the
        // next link to be followed instead of dropped.
        runBlocking { db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true)) }
        viewModel.deepLinks.open(Uri.parse("telvivik://dvr"))
        until { route() == "dvr" }
        // Live was showing when the link came in, yet the entry under dvr is home. The fetcher
        // rebuilds the stack as home and then the linked screen.
        assertEquals("home", nav.previousBackStackEntry?.destination?.route)
        assertNull(viewModel.deepLinks.pendingScreen.value)

        // An event link is turned into the event page's route with the event id as its argument.
        // After that, pendingEvent is cleared.
        viewModel.deepLinks.open(Uri.parse("telvivik://events/e42"))
        until { route() == "event/{eventId}" }
        assertEquals("e42", nav.currentBackStackEntry?.arguments?.getString("eventId"))
        assertNull(viewModel.deepLinks.pendingEvent.value)
    }
}
