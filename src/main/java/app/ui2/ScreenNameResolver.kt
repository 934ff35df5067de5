/*
 * Maps the current route and its back-stack arguments to a screen name and, when enabled, saves it
 * as the last screen on the view model's scope. Library routes are named by content type and
 * detail routes by their id argument. Unknown routes or a missing argument give null, and then
 * nothing is saved.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.navigation.ContentRouteViewModel
import app.navigation.SaveLastScreen
import kotlinx.coroutines.launch

class ScreenNameResolver(private val route: String, private val appState: ContentRouteViewModel, private val enabledState: androidx.compose.runtime.MutableState<Boolean>, private val contentTypeState: androidx.compose.runtime.MutableState<String>, private val backStackEntryState: androidx.compose.runtime.MutableState<androidx.navigation.NavBackStackEntry?>) {
    suspend fun run() {
        if (!enabledState.value) return
        // For example, a uid of 12:ep:3 becomes seriesdetail:12 and a uid of 12 becomes vod:12,
        // while a library with an unrecognised content type gives an empty name.
        val screen = when (route) {
            "library" -> when (contentTypeState.value) {
                "LIVE" -> "livetv"
                "VOD" -> "movies"
                "SERIES" -> "series"
                else -> ""
            }
            "multiview" -> "multiview"
            "dvr" -> "dvr"
            "movie/{id}" -> backStackEntryState.value?.arguments?.getString("id")?.let { "movie:" + it }
            "series/{id}" -> backStackEntryState.value?.arguments?.getString("id")?.let { "seriesdetail:" + it }
            "vod/{uid}" -> backStackEntryState.value?.arguments?.getString("uid")?.let { uid ->
                if (uid.contains(":ep:", false)) {
                    "seriesdetail:" + uid.substringBefore(":ep:")
                } else {
                    "vod:" + uid
                }
            }
            "dvr/play/{id}" -> backStackEntryState.value?.arguments?.getString("id")?.let { "rec:" + it }
            else -> null
        }
        if (screen != null) {
            // An empty screen name is stored as null.
            val value = if (screen.length == 0) null else screen
            // run returns without waiting for the save to finish.
            appState.viewModelScope.launch { app.navigation.SaveLastScreen(appState, value).invoke() }
        }
    }
}
