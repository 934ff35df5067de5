/*
 * Adapts LoadingStateEffect to the suspend (CoroutineScope) form that LaunchedEffect runs. Each
 * run builds a new LoadingStateEffect from the four held values and suspends until it returns. The
 * scope argument is not passed on.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.player.ui.PlaylistUiState
import app.player.ui.PlaylistViewModel
import kotlinx.coroutines.CoroutineScope

/** The setup/add effect, keyed on the import state: [LoadingStateEffect] for each new state. */
internal class CheckRepositoryContinuation(
    private val context: Context,
    private val viewModel: PlaylistViewModel,
    private val navController: NavHostController,
    private val setupState: State<PlaylistUiState>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadingStateEffect(context, viewModel, navController, setupState)()
    }
}
