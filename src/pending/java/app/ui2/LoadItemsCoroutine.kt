/*
 * Runs route loading for a screen as a suspend block: it returns at once unless enabled, resolves
 * and handles the initial route a single time, and then collects route updates with a
 * RouteCollector.
 */
package app.ui2

import app.api.ApiClient
import app.collect.RouteCollector
import app.content.ContentRoute
import app.navigation.ContentRouteViewModel
import kotlinx.coroutines.CoroutineScope

class LoadItemsCoroutine(
    val enabled: Boolean,
    val repository: ContentRouteViewModel,
    val loadingState: O.Y_2,
    val owner: ApiClient,
    val settings: CatchupViewModel,
    val itemsState: O.Y_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) {
            return
        }

        val routes = routeList
        // The initial route is resolved only once; afterwards route updates are followed.
        if (!(loadingState.value as Boolean)) {
            val pendingRoute: ContentRoute? =
                repository.getPendingRoute() ?: repository.loadCurrentRoute()
            addLibraryRoute(owner)
            handleNavEvent(
                settings,
                owner,
                itemsState,
                pendingRoute
            )
            loadingState.value = true
        }

        // invoke does not return until this collect call returns.
        repository.routeStore.routes.collect(
            RouteCollector(
                repository,
                owner,
                settings,
                itemsState,
                1
            )
        )
    }
}
