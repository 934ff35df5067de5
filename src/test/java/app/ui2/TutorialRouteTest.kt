/*
 * Shows the onboarding tutorial from ComposableBlock inside a real NavHost in a ComponentActivity,
 * then presses BACK through the activity's back dispatcher. It checks where navigation ends up and
 * that the view model's leaving flag is set. Shown over another screen, the tutorial pops back to
 * it. As the first screen it replaces itself with setup/add when there are no playlists, or with
 * home when an active playlist exists. The ContentRouteViewModel is made through a
 * ViewModelProvider backed by the test's own store, so teardown can end its scope.
 */
package app.ui2

import android.app.Application
import testsupport.opened
import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import app.deeplink.DeepLinkRouter
import app.device.DeviceInfo2
import app.navigation.ContentRouteViewModel
import app.player2.QueueState
import com.telvivik.player.data.TestPlaylists
import com.telvivik.player.data.arrange.ArrangeRepository
import com.telvivik.player.data.hide.HiddenChannelRepository
import com.telvivik.player.data.hide.KidsDataLoader
import com.telvivik.player.data.local.TelviVikDatabase
import com.telvivik.player.data.local.entity.PlaylistEntity
import com.telvivik.player.data.parental.ParentalLockRepository
import com.telvivik.player.data.profile.ProfileRepository
import com.telvivik.player.data.profile.ProfileRepository3
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.repository.ChannelRepository
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.data.settings.UiSettingsStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The TV tutorial route (ComposableBlock's onboarding body): finishing it goes back, or on to home or setup. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialRouteTest {
    /**
     * The Android compose rule hosts a real ComponentActivity, whose onBackPressedDispatcher is
     * used to finish the tutorial.
     */
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val context = RuntimeEnvironment.getApplication()
    // Queries run on the calling thread: the test's effect dispatcher resumes where a query ends, and
    // the navigation after it must stay on the main thread.
    private val db = Room.inMemoryDatabaseBuilder(context, TelviVikDatabase::class.java).allowMainThreadQueries()
        .setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build().opened()

    // Clearing the store ends the view model's scope, so nothing it started outlives the test.
    private val store = ViewModelStore()

    @After fun close() {
        // The store is cleared before the database closes, so the view model's work cannot query a
        // closed database.
        store.clear()
        db.close()
    }

    /**
     * Builds the same repository chain as the app's route code over this test's database.
     * TestPlaylists.repository supplies the playlist side.
     */
    private fun startup(): ContentRouteViewModel {
        val holder = ProfileStateHolder(ProfileRepository(context), db.markerStateDao())
        val settings = SettingsRepository(context, DeviceInfo2(context))
        val hidden = HiddenChannelRepository(db, db.channelDao(), db.daoMarkerB(), db.profileDataDao(),
            KidsDataLoader(db.daoMarkerB(), db.markerStateDao(), db.profileDataDao()))
        val channels = ChannelRepository(
            db.channelDao(), db.markerPairDao(), ProfileRepository3(db, db.profileDataDao(), db.markerStateDao(), holder, hidden),
            ArrangeRepository(holder, db.baseDao()), ParentalLockRepository(settings, db.markerPairDao()),
        )
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ContentRouteViewModel(
                UiSettingsStore(context, holder), settings, channels, TestPlaylists.repository(context, db), QueueState(), DeepLinkRouter(), com.telvivik.player.data.network.NetworkStateMonitor(context),
            ) as T
        }
        // The provider returns the model already held in the store if there is one. Each test
        // calls startup once, so each test gets one fresh model.
        return ViewModelProvider(store, factory)[ContentRouteViewModel::class.java]
    }

    /** Shows the tutorial as the TV graph does (over [below] when given), finishes it with BACK and returns the route then. */
    private fun finishTutorial(startup: ContentRouteViewModel, below: String?): NavHostController {
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            // With no screen below, the tutorial is the start destination and becomes the first
            // entry on the stack.
            NavHost(nav, startDestination = below ?: "onboarding/tutorial") {
                // The block is called by hand with the route's scope, its back-stack entry and the
                // current composer, the way the TV graph shows it.
                composable("onboarding/tutorial") { entry -> ComposableBlock(startup, nav).invoke(this, entry, currentComposer, 0) }
                composable("settings") {}
                composable("home") {}
                composable("setup/add") {}
            }
        }
        // The tutorial is pushed only after the first composition has set nav. That way the screen
        // below is already on the stack.
        if (below != null) compose.runOnIdle { nav.navigate("onboarding/tutorial") }
        compose.waitForIdle()
        assertEquals("onboarding/tutorial", nav.currentDestination?.route)
        // BACK is sent on the UI thread, where the navigation it triggers must run.
        compose.runOnIdle { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // The test waits up to ten seconds for the route to change. The tutorial's exit may first
        // read the playlists.
        compose.waitUntil(10_000) { nav.currentDestination?.route != "onboarding/tutorial" }
        assertTrue(startup.leaving)
        return nav
    }

    @Test
    fun finishingGoesBackToTheScreenBelow() {
        val nav = finishTutorial(startup(), below = "settings")
        assertEquals("settings", nav.currentDestination?.route)
    }

    @Test
    fun finishingFirstGoesToSetupWithoutPlaylists() {
        val nav = finishTutorial(startup(), below = null)
        // With no playlists and nothing below, finishing goes to the setup screen.
        assertEquals("setup/add", nav.currentDestination?.route)
        // The tutorial leaves the back stack.
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun finishingFirstGoesHomeWithAPlaylist() {
        runBlocking { db.contractDao().insert(PlaylistEntity(name = "A", type = "M3U", url = "u", isActive = true)) }
        // One active playlist is enough for finishing to go home instead of to setup.
        assertEquals("home", finishTutorial(startup(), below = null).currentDestination?.route)
    }
}
