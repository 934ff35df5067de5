/*
 * Acts on the current setup UI state each time it is called. A loading state shows an importing
 * toast. Success resets the view model state to idle and navigates to setup/loading. An error
 * shows its message as a toast, then dismisses it. Other states are ignored, so repeated calls
 * while loading show a toast on each call.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import android.widget.Toast
import com.telvivik.player.R
import app.player.ui.PlaylistViewModel
import app.player.ui.ErrorState
import app.player.ui.IdleState
import app.player.ui.LoadingState
import app.player.ui.PlaylistUiState
import app.player.ui.SuccessState

internal class LoadingStateEffect(
    private val context: Context,
    private val viewModel: PlaylistViewModel,
    private val navController: NavHostController,
    private val setupState: State<PlaylistUiState>,
) {
    operator fun invoke() {
        when (val state = setupState.value) {
            LoadingState -> {
                val msg = context.getString(R.string.process_importing)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }

            SuccessState -> {
                val currentState = viewModel.uiState
                // Only a SuccessState is replaced by IdleState, so any other value already in the
                // view model's state is left as it is.
                if (currentState.value == SuccessState) {
                    currentState.value = IdleState
                }
                navController.navigate("setup/loading")
            }

            is ErrorState -> {
                Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                viewModel.dismissError()
            }

            else -> {
                // Ignore other setup states in setup flow
            }
        }
    }
}
