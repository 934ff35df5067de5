package app.ui2

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import app.navigation.ContentRouteViewModel

/**
 * The handheld shell's report of the screen shown (AppContent): ScreenNameResolver saves it as the
 * screen to resume at the next start, except while the PIN prompt is up.
 */
suspend fun ContentRouteViewModel.onScreenChanged(route: String?, tab: String, pinRequired: Boolean, entry: NavBackStackEntry?) {
    ScreenNameResolver(route ?: return, this, mutableStateOf(!pinRequired), mutableStateOf(tab), mutableStateOf(entry)).run()
}
