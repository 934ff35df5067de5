/*
 * Builds the TV host around one controller and the startup view model. It runs a graph built by
 * RouteHandler and a set of effects keyed on the current route, which restart on every destination
 * change and cancel the run before. Effects keyed on the controller or the startup view model run
 * once for the host's lifetime. A back callback is added and removed with the composition.
 */
package app.navigation

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import announcement.actions.CatchupRepository
import app.playback.PlaybackViewModel
import app.player.UpdateViewModel
import app.profile.ui.CombinedLifecycleOwner
import app.profile.ui.ProfileViewModel
import app.settings.RouteHandler
import app.ui2.ProviderFetcher

/**
 * The TV UI: the navigation graph (RouteHandler case 12) from the splash, with the effects that
 * follow the routes: the last screen saved, the update check and the announcement reload on home,
 * the player flag, the connection status probed at each route (and observed while the graph lives),
 * the deep links opened once past the splash, and Back debounced while a route is still entering.
 */
@Composable
fun TvNavHost() {
    val navController = rememberNavController()
    val startup: ContentRouteViewModel = hiltViewModel()
    // The tab routes (live, movies, series, favourites, DVR, settings) keep their view models in one
    // store for as long as the graph lives, with the activity's factory.
    val owner = LocalViewModelStoreOwner.current as HasDefaultViewModelProviderFactory
    // Keyed on the owner, so a new store is made only when the surrounding owner changes.
    val mainViewModel = remember(owner) { CombinedLifecycleOwner(ViewModelStore(), owner) }
    // Clearing the store on dispose ends the tab view models together with the host.
    DisposableEffect(mainViewModel) { onDispose { mainViewModel.viewModelStore.clear() } }
    val appSettings: ProfileViewModel = hiltViewModel()
    // The graph builder is rebuilt only when one of these four inputs changes.
    val graph = remember(navController, startup, mainViewModel, appSettings) {
        RouteHandler(startup, navController, appSettings, mainViewModel, 12)
    }
    // The cast is unchecked, so RouteHandler must implement the builder's function type, or
    // NavHost fails at run time.
    @Suppress("UNCHECKED_CAST")
    NavHost(navController, "splash", builder = graph as NavGraphBuilder.() -> Unit)

    // The route is null until the first entry is on the stack, and the route-keyed effects run
    // with null then.
    val entry = navController.currentBackStackEntryAsState()
    val route = entry.value?.destination?.route
    val updateViewModel: UpdateViewModel = hiltViewModel()
    val adPlayerViewModel: app.player.ui2.AdViewModel = hiltViewModel()
    val playbackViewModel: PlaybackViewModel = hiltViewModel()
    val announcements: CatchupRepository = hiltViewModel()
    // The three checks run in sequence in one coroutine, so a route change while one is suspended
    // cancels the later ones for that route.
    LaunchedEffect(route) {
        HomeRedirectCheck(updateViewModel, entry)()
        HomeRedirectWithFlag(announcements, entry)()
        PlayerRouteObserver(adPlayerViewModel, playbackViewModel, entry)()
    }
    // Runs in its own effect, so a slow probe does not hold up the route checks.
    LaunchedEffect(route) { ConnectionProbe(startup)() }
    // Keyed on the startup view model, so it runs once for as long as that instance lasts.
    LaunchedEffect(startup) { ResetStateCollector(startup)() }
    // Until onboarding is done, any route but splash, setup, onboarding and profiles leads to
    // setup/add. Read as done until the settings arrive, so the splash decides the first route.
    val onboardingDone = startup.onboardingDone.collectAsState(true)
    // Keyed on both values, so the redirect check also runs again when onboarding finishes on the
    // same route.
    LaunchedEffect(route, onboardingDone.value) { SetupRedirectCheck(navController, entry, onboardingDone)() }
    LaunchedEffect(navController) { PrefetchCoroutine(navController, startup)() }
    // The collectors live as long as the controller. The numbers 1 and 2 only select which
    // ProviderFetcher handles each flow.
    LaunchedEffect(navController) { startup.deepLinks.pendingScreen.collect(ProviderFetcher(navController, startup, 1)) }
    LaunchedEffect(navController) { startup.deepLinks.playbackState.collect(ProviderFetcher(navController, startup, 2)) }

    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    DisposableEffect(navController, dispatcher) {
        // No dispatcher means no callback, so Back then falls to the default handling.
        val callback = dispatcher?.let { DebouncedBackHandler(navController, it) }
        callback?.let { dispatcher.addCallback(it) }
        // Removing the callback on dispose keeps the old controller from receiving Back after the
        // host leaves.
        onDispose { callback?.remove() }
    }
}
