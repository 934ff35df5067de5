/*
 * Hands each settings value from the pending-route holder, together with the NavController, to
 * onSettingsChanged until the flow ends.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class ObserveSettingsCollector(
    private val navController: NavHostController,
    private val viewModel: ContentRouteViewModel,
) {
    suspend operator fun invoke() {
        viewModel.pendingRoute.settings.collect { settings ->
            viewModel.onSettingsChanged(settings, navController)
        }
    }
}
