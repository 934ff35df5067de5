/*
 * Maps each resolved AppRoute to a string route in the TV navigation graph and opens it. A
 * companion suspend wait polls the controller until its current entry is resumed, so callers can
 * await it before they navigate.
 */
package app.ui.layout

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import app.navigation.AppRoute
import app.navigation.LivePlayer
import app.navigation.LiveTab
import app.navigation.MovieDetail
import app.navigation.MoviesTab
import app.navigation.MultiviewRoute
import app.navigation.Recording
import app.navigation.RecordingListRoute
import app.navigation.SeriesDetail
import app.navigation.SeriesTab
import app.navigation.VodPlayer
import app.navigation.VodTab
import kotlinx.coroutines.delay

/** Opens the TV route of a resolved screen; null opens nothing. */
fun NavHostController.navigateByRoute(route: AppRoute?) {
    // There is no else branch, so every AppRoute type must be listed here, and a new route type
    // stops this from compiling until it gets a string. Detail routes append their key, so a
    // MovieDetail whose uid is abc opens movie/abc.
    val target = when (route) {
        null -> return
        LiveTab -> "live"
        VodTab -> "movies/search"
        MoviesTab -> "movies"
        SeriesTab -> "series"
        RecordingListRoute -> "dvr"
        MultiviewRoute -> "multiview"
        // The queue was set when the route was resolved.
        is LivePlayer -> "player"
        is MovieDetail -> "movie/" + route.uid
        is SeriesDetail -> "series/" + route.uid
        is VodPlayer -> "vod/" + route.uid
        is Recording -> "dvr/play/" + route.id
    }
    // NavController.navigate throws if no destination in the graph matches the string.
    navigate(target)
}

/** Waits until the current destination is resumed, so a navigation is not lost. */
suspend fun NavHostController.awaitLifecycleReady() {
    // A missing entry counts as not ready. With no timeout, the loop ends only on resume or
    // cancellation; for example, an entry resumed at 120 ms is seen at the check near 150 ms.
    while (currentBackStackEntry?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) {
        delay(50)
    }
}

/**
 * Behaves the same as awaitLifecycleReady, for callers that hold the controller as an argument.
 */
suspend fun awaitNavigationReady(navController: NavHostController) = navController.awaitLifecycleReady()
