/*
 * Runs the splash route body inside a NavHost with the view models built as in the app, and checks
 * where it leads. With no playlist the back stack ends as the tutorial alone. With a playlist and
 * a pending deep link it ends as home with the linked screen above it, and the pending link is
 * consumed. The view models come from a ViewModelStore cleared after each test. The until helper
 * advances the Compose clock and the main looper while waiting for the route decision, which is
 * made off the main thread.
 */
package app.navigation

import android.app.Application
import testsupport.closeWhenIdle
import testsupport.testDatabase
import android.net.Uri
import android.os.Looper
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.telvivik.player.data.catchup.CurrentCatchupHolder
import app.data.repository.HistoryRepository
import app.deeplink.DeepLinkRouter
import app.device.DeviceInfo2
import com.telvivik.player.data.home.HomeSnapshotRepository
import app.player2.QueueState
import app.player2.StateHolder
import app.profile.ui.ProfileViewModel
import app.xtream.ApiFactory
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.arrange.ChannelArranger
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistFiles
import com.telvivik.player.data.playlist.PlaylistImporter
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.PlaylistVersionTracker
import com.telvivik.player.data.profile.ProfileMaterializer
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository2
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The splash route body (AppBarContent: SplashScreen, then its route decision, then RouteSyncLambda)
 * decides the first route: the tutorial without a playlist, else home with a pending screen above it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashRouteTest {
    @get:Rule val compose = createComposeRule()
    private val context = RuntimeEnvironment.getApplication()
    // Opened here: a first open on a Room thread racing close() in @After deadlocks.
    private val db = testDatabase(context)
    private val prefs = ProfileRepository(context)
    /**
     * The repositories below share one profile state holder and one database, as the app's wiring
     * does.
     */
    private val holder = ProfileStateHolder(prefs, db.markerStateDao())
    private val settings = SettingsRepository(context, DeviceInfo2(context))
    private val kids = KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao())
    private val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(), kids)
    private val arranger = ChannelArranger(db, db.channelDao(), db.baseDao(), db.profileDataDao(), hidden, holder)
    /**
     * Shared by the importer built in startup and the switcher built in profiles.
     */
    private val materializer = ProfileMaterializer(db.profileDataDao(), db.markerStateDao(), holder, kids, hidden, arranger)

    // The view models as the DI builds them.
    private fun startup(): ContentRouteViewModel {
        val http = OkHttpClient()
        val files = PlaylistFiles(context)
        val epg = object : HistoryRepository {
            override suspend fun refreshEpg(playlistId: Long, source: String) {}
            override suspend fun getCurrentProgram(playlistId: Long, currentTimeSeconds: Long, iptvChannelId: String) = null
        }
        val importer = PlaylistImporter(
            context, db, http, ApiFactory(http, Json), Json, db.channelDao(), db.markerPairDao(), db.contractDao(), epg, PlaylistStateBus(),
            materializer, PlaylistVersionTracker(), arranger, files,
        )
        val playlists = PlaylistRepository(db.contractDao(), importer, hidden, arranger, db.profileDataDao(), LeftoverCleaner(context, db), files)
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        return ContentRouteViewModel(UiSettingsStore(context, holder), settings, channels, playlists, QueueState(), DeepLinkRouter(), com.telvivik.player.data.network.NetworkStateMonitor(context))
    }

    /**
     * Builds the profile view model with a switcher and repository over the same database, holder
     * and materializer as startup.
     */
    private fun profiles(): ProfileViewModel {
        val switcher = ProfileSwitcher(
            db, db.profileDataDao(), db.markerStateDao(), db.channelDao(), prefs, materializer, hidden, PlaylistVersionTracker(),
            HomeSnapshotRepository(context), QueueState(), StateHolder(), CurrentCatchupHolder(),
        )
        val repository = ProfileRepository2(
            db, db.markerStateDao(), db.profileDataDao(), db.daoMarkerB(), db.baseDao(), db.markerDao(), prefs, holder, switcher, settings, emptySet(),
        )
        return ProfileViewModel(holder, repository, switcher)
    }

    // The view models live in a store that is cleared after each test, so their flows stop.
    private val store = ViewModelStore()

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : ViewModel> kept(crossinline create: () -> T): T =
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            override fun <V : ViewModel> create(modelClass: Class<V>): V = create() as V
        })[T::class.java]

    @After
    fun close() {
        // Clearing the store first stops the view models' flows before the database is closed.
        store.clear()
        db.closeWhenIdle()
    }

    /** The graph from the splash, as RouteHandler case 12 declares its splash route; returns the back stack. */
    private fun openSplash(startup: ContentRouteViewModel, profiles: ProfileViewModel): () -> List<String?> {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            // Wraps AppBarContent as a composable lambda, remembered per controller so
            // recompositions keep the same instance.
            val splash = remember(nav) { composableLambdaInstance(-1230348410, true, AppBarContent(startup, nav, profiles)) }
            NavHost(nav, "splash") {
                // The lambda goes through routeBody to become the destination's content without
                // the arity check a plain cast would run.
                composable("splash", content = routeBody(splash))
                for (route in listOf("home", "onboarding/tutorial", "setup/add", "dvr")) composable(route) {}
            }
        }
        // The returned function reads the back stack's routes each time it is called.
        return { nav.currentBackStack.value.mapNotNull { it.destination.route } }
    }

    // The splash shows for 1.5 s; the route decision then reads the database on other threads.
    private fun until(condition: () -> Boolean) {
        // At most 250 rounds. Each round moves the Compose clock 100 ms (25 s in all, well past
        // the 1.5 s splash), runs posted main-looper work, and sleeps 20 ms (about 5 s of real
        // time) so the database threads can finish.
        repeat(250) {
            if (condition()) return
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Asserted once more so a route that never appears fails the test instead of passing
        // silently.
        assertTrue(condition())
    }

    // A plain `as` to a function type checks the arity through TypeIntrinsics, which reads a
    // ComposableLambda (Function2 first) as arity 2; the erased generic cast does not.
    @Suppress("UNCHECKED_CAST")
    private fun <T> routeBody(body: Any): T = body as T

    @Test
    fun withoutAPlaylistTheSplashOpensTheTutorial() {
        val startup = kept { startup() }
        // Both view models come from the same store, so the ones the graph uses are the ones
        // cleared after the test.
        val stack = openSplash(startup, kept { profiles() })
        // Right after the first composition the splash is still the only entry.
        assertEquals(listOf("splash"), stack())
        until { stack().lastOrNull() != "splash" }
        // The splash entry itself is removed, so the tutorial is the only route left.
        assertEquals(listOf("onboarding/tutorial"), stack())
    }

    @Test
    fun withAPlaylistTheSplashOpensHomeThenThePendingScreen() {
        // Inserted before the view model and the graph exist, so the route decision already finds
        // a playlist.
        runBlocking { db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true)) }
        val startup = kept { startup() }
        // Opening the link before the graph exists leaves it pending until the splash has routed
        // to home.
        startup.deepLinks.open(Uri.parse("telvivik://dvr"))
        val stack = openSplash(startup, kept { profiles() })
        until { stack().lastOrNull() == "dvr" }
        assertEquals(listOf("home", "dvr"), stack())
        // Reaching dvr consumes the pending screen.
        assertNull(startup.deepLinks.pendingScreen.value)
    }
}
