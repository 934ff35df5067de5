/*
 * Runs once as the splash's effect. It picks a route, waits until the controller's lifecycle is
 * ready, then replaces the whole back stack with home and opens the route above it. The steps must
 * run in this order, so that Back from the opened screen returns to home.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.profile.ui.ProfileViewModel
import app.ui.layout.awaitLifecycleReady
import app.ui.layout.navigateByRoute
import kotlinx.coroutines.CoroutineScope

/**
 * Where the splash goes once it is done and onboarding is done (app.player.ui.ContentLambda kind 9):
 * home becomes the only entry, then the pending deep link, or else the last saved screen, opens
 * above it (ProviderFetcher leaves a pending screen alone while the splash shows).
 * Written from that caller. The caller also passes the profile view model; nothing of it is read here.
 */
class RouteSyncLambda(
    private val profiles: ProfileViewModel,
    private val navController: NavHostController,
    private val viewModel: ContentRouteViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The pending route is consumed, so it opens only once. The saved route is read only when
        // nothing is pending, and an exception while loading it counts as no route.
        val route = viewModel.consumePendingRoute() ?: runCatching { viewModel.loadCurrentRoute() }.getOrNull()
        // A navigation before the splash is resumed could be lost.
        navController.awaitLifecycleReady()
        // Both in one step: this runs in the splash's scope, which ends once the splash is gone.
        navController.navigate("home", NavOptionsAction(19))
        // Runs after home has become the sole entry, so the opened screen always sits directly
        // above home.
        navController.navigateByRoute(route)
    }
}
