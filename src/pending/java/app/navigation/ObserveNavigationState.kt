/*
 * Consumes pending routes from the view model. A navigation route goes to its first path segment,
 * pops the pending route inclusive, and is then cleared.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class ObserveNavigationState(
    private val navController: NavHostController,
    private val viewModel: ContentRouteViewModel,
) {
    suspend operator fun invoke() {
        viewModel.pendingRoute.routes.collect { route ->
            if (route != null) {
                // Other non-null routes are cleared, except those starting with vod/ or series/,
                // which stay pending. Null values are skipped.
                if (route.isNavigationRoute()) {
                    // For example, "live/42" yields "live", and a route with no slash is used
                    // whole.
                    val rootRoute = route.substringBefore("/")
                    navController.navigate(rootRoute) {
                        popUpTo(route) { inclusive = true }
                    }
                    viewModel.clearPendingRoute()
                } else if (!route.startsWith("vod/") && !route.startsWith("series/")) {
                    viewModel.clearPendingRoute()
                }
            }
        }
    }
}
