/*
 * Forwards each back-stack entry emitted by the NavController to the view model. The collect
 * suspends until that flow ends or the coroutine is cancelled.
 */
package app.navigation

import androidx.navigation.NavHostController

internal class PrefetchCoroutine(
    private val navController: NavHostController,
    private val viewModel: ContentRouteViewModel,
) {
    suspend operator fun invoke() {
        navController.currentBackStackEntryFlow
            .collect { entry ->
                viewModel.onBackStackEntryChanged(entry)
            }
    }
}
