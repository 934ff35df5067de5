/*
 * Asks the update view model to refresh, passing false, only when the current entry's route is
 * exactly "home". A null entry or any other route does nothing.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import app.player.UpdateViewModel

internal class HomeRedirectCheck(
    private val updateViewModel: UpdateViewModel,
    private val currentEntry: State<NavBackStackEntry?>,
) {
    operator fun invoke() {
        val destination = currentEntry.value?.destination
        if (destination?.route == "home") {
            updateViewModel.refresh(false)
        }
    }
}
