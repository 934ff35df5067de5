/*
 * Checks SetupRedirectCheck inside a real NavHost, where a LaunchedEffect keyed on the current
 * entry runs it after every navigation. While the onboardingDone state is false, any route outside
 * setup is replaced by setup/add and the whole back stack is cleared. Once onboarding is done,
 * navigation is left untouched.
 */
package app.navigation

import android.app.Application
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetupRedirectCheckTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Passed to the check as state, so a test sets it before host() for the first composition to
     * see it.
     */
    private val onboardingDone = mutableStateOf(false)
    private lateinit var nav: NavHostController

    private fun host() = compose.setContent {
        nav = rememberNavController()
        NavHost(nav, "splash") {
            for (route in listOf("splash", "home", "live", "setup/add", "setup/xtream", "profiles/edit/{id}")) composable(route) {}
        }
        val entry = nav.currentBackStackEntryAsState()
        LaunchedEffect(entry.value) { SetupRedirectCheck(nav, entry, onboardingDone)() }
    }

    private fun routes(): List<String?> {
        // Waits for pending navigation and effects so the back stack read here is settled.
        compose.waitForIdle()
        return nav.currentBackStack.value.mapNotNull { it.destination.route }
    }

    @Test
    fun untilOnboardingIsDoneAnyOtherRouteIsReplacedBySetup() {
        host()
        compose.runOnIdle { nav.navigate("setup/xtream") }
        // Setup routes are exempt.
        assertEquals(listOf("splash", "setup/xtream"), routes())
        compose.runOnIdle { nav.navigate("home") }
        // The redirect happens in an effect after the navigation, so the test waits up to 5 s for
        // it.
        compose.waitUntil(5_000) { nav.currentDestination?.route == "setup/add" }
        // The whole back stack is cleared.
        assertEquals(listOf("setup/add"), routes())
    }

    @Test
    fun onceOnboardingIsDoneRoutesAreLeftAlone() {
        onboardingDone.value = true
        host()
        compose.runOnIdle { nav.navigate("home") }
        compose.runOnIdle { nav.navigate("live") }
        assertEquals(listOf("splash", "home", "live"), routes())
    }
}
