/*
 * Runs NavigationAction, chosen by an integer code, against a real NavHostController that has a
 * Compose navigator and a small graph of empty screens. After each action the test checks the
 * routes on the back stack. Code 4 pushes the catch-up player, code 2 then swaps it for the live
 * player, and 99 pops back to home. Three section codes must leave each section on the stack at
 * most once. A third test checks that a recording id arrives as text.
 */
package app.ui2

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import app.settings.MappingFunction
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationActionTest {
    // Popping writes Compose state (ComposeNavigator) outside a composition, and Compose posts the
    // apply of that write to the main looper. Run it before Robolectric clears the looper: a dropped
    // post leaves Compose's UI dispatcher marked as scheduled for good, and every later Compose test
    // in this JVM then never gets idle.
    @After
    fun runPostedWork() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every route is an empty composable, so only the back stack matters. The graph starts at
     * "home".
     */
    private fun controller(): NavHostController {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "home") {
            for (route in listOf("home", "catchup/play", "player", "live", "movies")) composable(route) {}
            // The "id" argument is set up by MappingFunction(19), cast to the builder lambda that
            // navArgument expects. recordingIdsArriveAsText shows what that setup yields.
            composable("dvr/play/{id}", listOf(navArgument("id", MappingFunction(19) as (androidx.navigation.NavArgumentBuilder) -> Unit))) {}
        }
        return nav
    }

    /**
     * The graph is built without a route, so its own entry has a null route and is dropped here.
     * Only screen routes remain.
     */
    private fun NavHostController.routes() = currentBackStack.value.mapNotNull { it.destination.route }

    @Test
    fun catchupPlayerGivesWayToTheLivePlayerAndBackPops() {
        val nav = controller()
        NavigationAction(nav, 4).invoke()
        assertEquals(listOf("home", "catchup/play"), nav.routes())
        // The live player replaces the catch-up player rather than stacking on it.
        NavigationAction(nav, 2).invoke()
        assertEquals(listOf("home", "player"), nav.routes())
        // 99 pops the live player and leaves home alone on the stack.
        NavigationAction(nav, 99).invoke()
        assertEquals(listOf("home"), nav.routes())
    }

    @Test
    fun sectionJumpsDoNotStackTheSameSectionTwice() {
        val nav = controller()
        NavigationAction(nav, 12).invoke()
        NavigationAction(nav, 21).invoke()
        NavigationAction(nav, 22).invoke()
        // Three jumps leave only two entries above home, so one of the jumps did not push a second
        // entry for a section.
        assertEquals(listOf("home", "live", "movies"), nav.routes())
    }

    @Test
    fun recordingIdsArriveAsText() {
        val nav = controller()
        nav.navigate("dvr/play/42")
        // The id comes back through getString, so it is kept as the text "42" and not parsed as a
        // number.
        assertEquals("42", nav.currentBackStackEntry!!.arguments!!.getString("id"))
    }
}
