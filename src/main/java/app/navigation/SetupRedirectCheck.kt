/*
 * Redirects to setup/add and pops the whole back stack when onboarding is not done and the current
 * route is outside the exempt set. The route is checked twice: first on the current entry, then
 * again after awaitNavigationReady returns, because it may have changed while this call was
 * suspended.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.layout.awaitNavigationReady

internal class SetupRedirectCheck(
    private val navController: NavHostController,
    private val currentEntry: State<NavBackStackEntry?>,
    private val onboardingDone: State<Boolean>,
) {
    suspend operator fun invoke() {
        // If there is no entry, or the destination has no route, the check is skipped entirely.
        val route = currentEntry.value?.destination?.route ?: return
        val exemptRoutes = setOf(
            "splash", "onboarding/tutorial", "setup/add", "setup/xtream", "setup/oneclick",
            "setup/m3u", "setup/qr", "setup/loading", "profiles/who?pin={pin}", "profiles/edit/{id}",
        )

        // If onboarding is done or the route is exempt, allow it
        if (onboardingDone.value || route in exemptRoutes) return

        awaitNavigationReady(navController)

        // Re-check the route once loadCurrentRoute has returned
        val postClearRoute = navController.currentBackStackEntry?.destination?.route

        // A null route after waiting is not in the set, so it still redirects.
        if (postClearRoute in exemptRoutes) return

        navController.navigate("setup/add") {
            popUpTo(0) { inclusive = true }
        }
    }
}
