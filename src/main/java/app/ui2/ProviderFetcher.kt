/*
 * Handles each non-null route string by kind: kind 0 clears the pending event and opens an encoded
 * mobile event route, kind 1 resets the stack to home and then follows the pending route, and any
 * other kind waits for the splash screen to clear before opening the event route.
 */
package app.ui2

import android.net.Uri
import app.navigation.ContentRouteViewModel
import app.ui.layout.awaitNavigationReady
import app.ui.layout.navigateByRoute
import androidx.navigation.NavHostController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ProviderFetcher(private val navController: NavHostController, private val appState: ContentRouteViewModel, private val kind: Int) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        when (kind) {
            0 -> {
                value ?: return
                appState.deepLinks.pendingEvent.value = null
                // Uri.encode escapes slashes and reserved characters, so the value stays a single
                // path segment.
                val target = "mobile/event/" + Uri.encode(value)
                navController.navigate(target)
            }
            1 -> {
                if (value == null) return
                routeToHome(value)
            }
            else -> {
                if (value == null) return
                waitForEventReady(value)
            }
        }
    }

    private suspend fun routeToHome(route: String) {
        // Nothing happens while the splash or profile-picker route is current, so the pending
        // route is left unconsumed.
        if (navController.currentDestination?.route == "splash") return
        if (navController.currentDestination?.route == "profiles/who?pin={pin}") return
        if (!appState.hasLiveChannels()) {
            appState.deepLinks.pendingScreen.value = null
            return
        }
        val path = appState.consumePendingRoute()
        navController.currentDestination?.route
        awaitNavigationReady(navController)
        // popUpTo(0) with inclusive empties the back stack, so home becomes the root beneath the
        // pending route pushed next.
        navController.navigate("home") {
            popUpTo(0) { inclusive = true }
            launchSingleTop = true
        }
        navController.navigateByRoute(path)
    }

    // Waits up to 100 x 100 ms for the start destination to leave the splash screen.
    private suspend fun waitForEventReady(route: String) {
        var waited = 0
        while (true) {
            val currentRoute = navController.currentDestination?.route
            if (currentRoute != null && currentRoute != "splash") break
            if (waited >= 100) break
            delay(100)
            waited++
        }
        // The event is cleared even when the wait times out, so it is not retried.
        appState.deepLinks.pendingEvent.value = null
        if (appState.hasLiveChannels()) {
            navController.navigate("event/" + route)
        }
    }
}
