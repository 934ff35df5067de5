/*
 * Runs the same exact "home" route check, but calls the catch-up repository's refresh with both
 * flags false. A null entry or any other route is ignored.
 */
package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import announcement.actions.CatchupRepository

internal class HomeRedirectWithFlag(
    private val catchupRepository: CatchupRepository,
    private val currentEntry: State<NavBackStackEntry?>,
) {
    operator fun invoke() {
        val destination = currentEntry.value?.destination
        if (destination?.route == "home") {
            catchupRepository.refresh(false, false)
        }
    }
}
