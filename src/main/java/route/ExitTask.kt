/*
 * A suspend action that receives a coroutine scope it does not use. It picks the tutorial's exit
 * route by whether any playlist exists and navigates there.
 */
package route

import androidx.navigation.NavHostController
import app.navigation.ContentRouteViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Leaves the onboarding tutorial when no screen lies below it: to home when a playlist exists,
 * else to adding one; the tutorial leaves the back stack. (Written from its caller, the TV
 * tutorial route's finish action in app.ui2.ComposableBlock.)
 */
class ExitTask(
    private val navigator: NavHostController,
    private val viewModel: ContentRouteViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = if (viewModel.hasPlaylists()) "home" else "setup/add"
        navigator.navigate(target) {
            // Because inclusive is set, the tutorial itself is popped as well, so Back from the
            // target cannot return to it.
            popUpTo("onboarding/tutorial") { inclusive = true }
        }
    }
}
