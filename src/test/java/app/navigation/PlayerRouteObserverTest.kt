/*
 * Checks that PlayerRouteObserver, run once after each change of the current back-stack entry,
 * marks the player visible and blocks the banner ad unit exactly on the player routes. Each route
 * is set on a Compose state holding the entry before the observer is called.
 */
package app.navigation

import ads.AdConstants
import ads.AdPolicy
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.playback.PlaybackViewModel
import app.player.ui2.AdViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerRouteObserverTest {
    // Compose state written outside a composition posts its apply to the main looper. Run it before
    // Robolectric clears the looper: a dropped post leaves Compose's UI dispatcher marked as scheduled
    // for good, and every later Compose test in this JVM then never gets idle.
    @org.junit.After
    fun runPostedWork() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

    @Test
    fun thePlayerRoutesHideAdsAndMarkThePlayerVisible() = runBlocking {
        val policy = AdPolicy()
        val playback = PlaybackViewModel()
        val entry = mutableStateOf<NavBackStackEntry?>(null)
        // The observer reads the entry from this state, so each assignment below is seen on the
        // next call.
        val observer = PlayerRouteObserver(AdViewModel(policy), playback, entry)
        // Player, VOD and DVR playback routes count as player routes; the DVR list, live and a
        // missing entry do not.
        for ((route, isPlayer) in listOf("player" to true, "vod/{uid}" to true, "dvr/play/{id}" to true,
                "dvr" to false, "live" to false, null to false)) {
            entry.value = route?.let { r ->
                NavBackStackEntry.create(RuntimeEnvironment.getApplication(), NavDestination("test").apply { this.route = r })
            }
            observer()
            // The route is the assertion message, so a failure names the route that broke.
            assertEquals(route, isPlayer, playback.playerVisible.value)
            assertEquals(route, !isPlayer, policy.allows(AdConstants.BANNER_UNIT))
        }
    }
}
