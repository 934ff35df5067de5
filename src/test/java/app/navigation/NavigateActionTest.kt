/*
 * Tests the navigation actions on a bare NavHostController with a Compose navigator and a fixed
 * graph, reading the back stack's routes after each call. The actions are chosen by an index. Some
 * push a route, while the setup import and the home at its end clear the stack. An index with no
 * route replaces the current entry with the playlist repair route, and the category action fills a
 * three-argument route.
 */
package app.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.navArgument
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigateActionTest {
    // Compose state written outside a composition posts its apply to the main looper. Run it before
    // Robolectric clears the looper: a dropped post leaves Compose's UI dispatcher marked as scheduled
    // for good, and every later Compose test in this JVM then never gets idle.
    @org.junit.After
    fun runPostedWork() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

    /**
     * A controller without any composition. The ComposeNavigator is added by hand before the graph
     * is set, because the graph's composable destinations need it.
     */
    private fun controller(): NavHostController {
        val nav = NavHostController(ApplicationProvider.getApplicationContext())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "home") {
            for (route in listOf("home", "settings", "setup/xtream", "setup/loading", "settings/playlist/repair")) composable(route) {}
            composable(
                "category/{kind}/{id}/{title}",
                listOf(navArgument("kind", ArgumentSpec(8)), navArgument("id", ArgumentSpec(14)), navArgument("title", ArgumentSpec(15))),
            ) {}
        }
        return nav
    }

    private fun NavHostController.routes() = currentBackStack.value.mapNotNull { it.destination.route }

    @Test
    fun actionsOpenTheirRoutesAndTheSetupEndClearsTheStack() {
        val nav = controller()
        // Index 7 pushes settings, and index 17 pushes setup/xtream on top of it.
        NavigateAction(nav, 7).invoke()
        NavigateAction(nav, 17).invoke()
        assertEquals(listOf("home", "settings", "setup/xtream"), nav.routes())
        // The import route replaces everything behind it.
        NavigateAction(nav, 26).invoke()
        assertEquals(listOf("setup/loading"), nav.routes())
        // So does home at the end of the import.
        RouteNavigation(nav, 11).invoke()
        assertEquals(listOf("home"), nav.routes())
    }

    @Test
    fun unlistedIndexReplacesTheCurrentRouteWithRepair() {
        val nav = controller()
        NavigateAction(nav, 7).invoke()
        // Index 99 has no route, so settings is popped and repair takes its place above home.
        NavigateAction(nav, 99).invoke()
        assertEquals(listOf("home", "settings/playlist/repair"), nav.routes())
    }

    @Test
    fun categoryRouteKeepsASlashInTheTitleInOneArgument() {
        val nav = controller()
        // Index 1 makes the kind argument VOD, and the title keeps its slash as one argument
        // instead of splitting the path.
        CategoryRequestFunction(nav, 1).invoke("12", "Kids/Family")
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(listOf("VOD", "12", "Kids/Family"), listOf(args.getString("kind"), args.getString("id"), args.getString("title")))
    }
}
