/*
 * Tells both player view models whether the current destination is a player screen, reading the
 * back stack entry state each time it is invoked.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.playback.AppPlayerViewModel
import app.player.ui2.AdViewModel as PlayerViewModel

class PlayerRouteObserver(
    private val playerController: PlayerViewModel,
    private val appPlayerState: AppPlayerViewModel,
    private val navState: State<NavBackStackEntry?>,
) {
    suspend operator fun invoke() {
        val route = navState.value?.destination?.route
        // True while one of the player screens is the current destination.
        val controllerVisible = route == "player" ||
            route == "vod/{uid}" ||
            route?.startsWith("dvr/play") == true
        // Both calls get the same value. A null entry or route counts as not visible, for example
        // on an empty back stack.
        playerController.postFlag(controllerVisible)
        appPlayerState.setPlayerVisible(controllerVisible)
    }
}
