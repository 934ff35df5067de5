/*
 * Reopens a screen after a refresh, but only when the delay is positive and the profile view
 * model's refresh flag is set. It then waits for the host to be ready and opens the pending deep
 * link, or else the saved screen.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.profile.ui.ProfileViewModel
import app.ui.layout.awaitLifecycleReady
import app.ui.layout.navigateByRoute

class PeriodicRouteRefresh(
    private val delayMillis: Long,
    private val refreshFlag: ProfileViewModel,
    private val viewModel: ContentRouteViewModel,
    private val output: NavHostController,
) {
    // Navigates once to the pending route, or else to the last saved one.
    suspend operator fun invoke() {
        if (delayMillis <= 0) return
        val wasRefreshing = refreshFlag.isRefreshing
        // The flag is cleared before it is checked, so one set flag leads to at most one
        // navigation.
        refreshFlag.isRefreshing = false
        if (!wasRefreshing) return
        output.awaitLifecycleReady()
        val pendingRoute = viewModel.consumePendingRoute()
        output.navigateByRoute(pendingRoute ?: runCatching { viewModel.loadCurrentRoute() }.getOrNull())
    }
}
