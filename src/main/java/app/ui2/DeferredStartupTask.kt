/*
 * When enabled, collects the deep-link playback state with a kind-0 ProviderFetcher, which opens
 * an event route for each non-null value.
 */
package app.ui2

import app.navigation.ContentRouteViewModel
import androidx.navigation.NavHostController

class DeferredStartupTask(private val enabled: Boolean, private val appState: ContentRouteViewModel, private val navController: NavHostController) {
    suspend fun run() {
        if (enabled) {
            appState.deepLinks.playbackState.collect(ProviderFetcher(navController, appState, 0))
        }
    }
}
