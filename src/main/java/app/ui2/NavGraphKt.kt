/*
 * Hosts the app's navigation shell and the routing glue around it: MainScreen wraps AppContent in
 * the theme, and AppContent owns the nav controller, the selected tab and the search state.
 * Navigation events and routes come from ContentRouteViewModel and are turned into tab switches or
 * navigate calls by handleNavigationEvent, while each screen change is reported back to it.
 * Whether the current route plays video is derived from the route string and passed to the ad and
 * playback view models. navigateBack and openLibrary share the rule that the library is the
 * fallback destination, and PinPrompt collects a four-character PIN.
 */
@file:JvmName("NavGraphKt")

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.R
import app.navigation.ContentRouteViewModel
import app.navigation.LivePlayer
import app.navigation.LiveTab
import app.navigation.MovieDetail
import app.navigation.MoviesTab
import app.navigation.MultiviewRoute
import app.navigation.NavigationEvent
import app.navigation.RecordingListRoute
import app.navigation.Recording
import app.navigation.SeriesDetail
import app.navigation.SeriesTab
import app.navigation.VodPlayer
import app.navigation.VodTab
import app.playback.PlaybackViewModel
import app.player.ui2.AdViewModel
import app.ui.icons.getCastIcon
import app.ui.icons.getFilmIcon
import app.ui.icons.getHomeIcon
import app.ui.icons.getSettingsIcon
import app.ui.icons.getTvIcon

/** The tabs of the shell: route, label resource and icon. */
val screens: List<MobileTab> = listOf(
    MobileTab("home", R.string.library_collection, getHomeIcon()),
    MobileTab("LIVE", R.string.ui2_tab_live, getCastIcon()),
    MobileTab("VOD", R.string.ui2_tab_vod, getFilmIcon()),
    MobileTab("SERIES", R.string.ui2_tab_series, getTvIcon()),
    MobileTab("settings", R.string.settings_title, getSettingsIcon()),
)

/** Entry composable: the app theme around the navigation shell. */
@Composable
fun MainScreen(viewModel: CatchupViewModel = viewModel()) {
    // rememberIsHandheld is read once here and passed down, so every effect keyed on isHandheld
    // restarts when it changes.
    ProvideAppTheme { AppContent(viewModel, rememberIsHandheld()) }
}

@Composable
fun AppContent(viewModel: CatchupViewModel, isHandheld: Boolean) {
    val navController = rememberNavController()
    val backStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry.value?.destination?.route

    // These strings match the MobileTab routes and the values written by handleNavigationEvent;
    // rememberSaveable keeps them across configuration changes.
    val selectedTab = rememberSaveable { mutableStateOf("home") }
    val searchQuery = rememberSaveable { mutableStateOf("") }
    val searchOpen = rememberSaveable { mutableStateOf(false) }
    // A tab change clears the search.
    LaunchedEffect(selectedTab.value) {
        searchQuery.value = ""
        searchOpen.value = false
    }

    val isLibrary = currentRoute == "library"
    // Routes that play video.
    val isPlayer =
        currentRoute == "multiview" ||
            currentRoute == "player" ||
            currentRoute == "vod/{uid}" ||
            currentRoute == "dvr/play/{id}"

    // Both view models are obtained at this level rather than inside a route, so the same
    // instances are used as the route changes.
    val playerViewModel: AdViewModel = viewModel()
    val playbackViewModel: PlaybackViewModel = viewModel()
    LaunchedEffect(isPlayer) {
        playerViewModel.onPlayerRouteChanged(isPlayer, playbackViewModel)
    }
    // Keyed on Unit, this runs once, and release is called only when AppContent leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose { playerViewModel.release(playbackViewModel) }
    }

    // currentRoute is the value captured when the effect starts, so the check happens on first
    // composition and whenever isHandheld changes, not on later route changes.
    LaunchedEffect(isHandheld) {
        // Multi-view is only offered on handhelds.
        if (!isHandheld && currentRoute == "multiview") navigateBack(navController)
    }

    val contentRouteViewModel: ContentRouteViewModel = viewModel()
    val pinRequired = rememberSaveable { mutableStateOf(false) }
    // Collection restarts whenever isHandheld changes, since the key cancels and relaunches the
    // coroutine.
    LaunchedEffect(isHandheld) {
        contentRouteViewModel.navigationEvents.collect { event ->
            handleNavigationEvent(viewModel, navController, selectedTab, event)
        }
    }
    LaunchedEffect(isHandheld) {
        contentRouteViewModel.routes.collect { route -> navController.navigate(route) }
    }
    // Reruns when any of the three keys changes; backStackEntry.value is read at that moment and
    // passed along with them.
    LaunchedEffect(currentRoute, selectedTab.value, pinRequired.value) {
        contentRouteViewModel.onScreenChanged(currentRoute, selectedTab.value, pinRequired.value, backStackEntry.value)
    }

    Box(
        modifier = Modifier.fillMaxSize().windowInsetsPadding(WindowInsets.safeDrawing),
    ) {
        AppShell(
            isPlayer,
            isHandheld,
            selectedTab,
            navController,
            contentRouteViewModel,
            isLibrary,
            viewModel,
            searchOpen,
            searchQuery,
        )
    }
}

/**
 * launchSingleTop stops a second library entry being pushed when the library is already on top.
 */
fun openLibrary(navController: NavHostController) {
    navController.navigate("library") { launchSingleTop = true }
}

/** PIN entry; the button is enabled once four characters are entered. */
@Composable
fun PinPrompt(onSubmit: (String) -> Boolean) {
    val pin = rememberSaveable { mutableStateOf("") }
    // Plain remember, so the error flag resets after recreation while the typed PIN survives.
    val isError = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize().imePadding().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(2131690835), style = MaterialTheme.typography.headlineSmall)
        OutlinedTextField(
            value = pin.value,
            onValueChange = {
                pin.value = it
                isError.value = false
            },
            modifier = Modifier.fillMaxWidth(),
            isError = isError.value,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
        // onSubmit returns whether the PIN was accepted, and the error is shown when it returns
        // false.
        Button(
            onClick = { isError.value = !onSubmit(pin.value) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
            enabled = pin.value.length == 4,
        ) {
            Text(stringResource(android.R.string.ok))
        }
    }
}

/** Pops the back stack, falling back to the library when there is nothing to pop. */
fun navigateBack(navController: NavHostController) {
    // popBackStack returns false when nothing was popped, and only then is the library opened.
    if (!navController.popBackStack()) {
        openLibrary(navController)
    }
}

/**
 * Tab events set selectedTab and pass the same string to setKind, so the tab and the view model's
 * kind stay in step, and the tab change also clears the search. Route events navigate directly. A
 * null event is ignored.
 */
fun handleNavigationEvent(
    viewModel: CatchupViewModel,
    navController: NavHostController,
    selectedTab: MutableState<String>,
    event: NavigationEvent?,
) {
    when (event) {
        LiveTab -> {
            selectedTab.value = "LIVE"
            viewModel.setKind(selectedTab.value)
        }
        VodTab, MoviesTab -> {
            selectedTab.value = "VOD"
            viewModel.setKind(selectedTab.value)
        }
        SeriesTab -> {
            selectedTab.value = "SERIES"
            viewModel.setKind(selectedTab.value)
        }
        RecordingListRoute -> navController.navigate("dvr")
        MultiviewRoute -> navController.navigate("multiview")
        is LivePlayer -> navController.navigate("player")
        is MovieDetail -> navController.navigate("movie/" + event.uid)
        is SeriesDetail -> navController.navigate("series/" + event.uid)
        is VodPlayer -> navController.navigate("vod/" + event.uid)
        is Recording -> {
            // The id arrives as a string. For example, "42" navigates to "dvr/play/42", while
            // "abc" parses to null and nothing happens.
            val id = event.id.toLongOrNull()
            if (id != null) {
                navController.navigate("dvr/play/$id")
            }
        }
        null -> Unit
    }
}
