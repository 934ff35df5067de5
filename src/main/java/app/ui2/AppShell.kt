/*
 * Lays out the handheld screen as a Scaffold in the app's dark colours. Its body draws the block
 * that FilterBarBlock returns, and its bottom bar holds the block that ScheduleLambda returns. The
 * navigation controller, tab state, search state and view models pass straight through to those
 * blocks; the shell keeps only the pressed flag.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.navigation.ContentRouteViewModel
import app.ui.theme.AppColors

/**
 * The handheld shell: the navigation host (FilterBarBlock), with the tab bar (ScheduleLambda)
 * under the library. Players take the whole screen.
 */
@Composable
fun AppShell(
    isPlayer: Boolean,
    isHandheld: Boolean,
    selectedTab: MutableState<String>,
    navController: NavHostController,
    contentRouteViewModel: ContentRouteViewModel,
    isLibrary: Boolean,
    viewModel: CatchupViewModel,
    searchOpen: MutableState<Boolean>,
    searchQuery: MutableState<String>,
) {
    // Starts true (see hasChannels), so the library is the start route until the playlists say
    // otherwise.
    val hasPlaylists = contentRouteViewModel.hasChannels.collectAsState()
    // rememberSaveable keeps this flag across rotation and process recreation, so FilterBarBlock
    // gets the same value back.
    val pressed = rememberSaveable { mutableStateOf(false) }
    // Material's own defaults are light: the shell takes the app's dark background and text colour.
    Scaffold(
        backgroundColor = AppColors.background,
        contentColor = AppColors.textPrimary,
        bottomBar = {
            if (isLibrary && !isPlayer) {
                // The bar exists only in the library and never over a player. The block is invoked
                // with this RowScope so its items lay out inside the bottom navigation.
                BottomNavigation(backgroundColor = AppColors.surface) { ScheduleLambda(selectedTab, viewModel)(this) }
            }
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            // Reading hasPlaylists.value makes the shell recompose when hasChannels changes. The
            // block is invoked by hand with the Box scope, the current composer and 0 as its
            // change flags.
            FilterBarBlock(navController, viewModel, selectedTab, pressed, searchOpen, contentRouteViewModel, hasPlaylists.value)
                .invoke(this, currentComposer, 0)
        }
    }
}
