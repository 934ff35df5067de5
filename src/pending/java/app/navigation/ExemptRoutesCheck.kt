/*
 * Collects route requests from the DraroVio view model's controller. Each request outside the
 * exempt set sends the user to setup/add with the entire back stack popped. Unlike
 * SetupRedirectCheck, onboarding state is never consulted. The collect suspends until that flow
 * completes.
 */
package app.navigation

import androidx.navigation.NavHostController
import app.drarovio.DraroVioViewModel

internal class ExemptRoutesCheck(
    private val appContainer: DraroVioViewModel,
    private val navController: NavHostController,
    private val viewModel: ContentRouteViewModel,
) {
    suspend fun run() {
        val exemptRoutes = setOf(
            "splash", "onboarding/tutorial", "setup/add", "setup/xtream",
            "setup/oneclick", "setup/m3u", "setup/qr", "setup/loading", "profiles/who?pin={pin}",
            "profiles/edit/{id}",
        )
        appContainer.controller.routeRequests.collect { route ->
            // Setup and onboarding routes are left alone
            if (route !in exemptRoutes) {
                navController.navigate("setup/add") {
                    popUpTo(0) { inclusive = true }
                }
            }
        }
    }
}
