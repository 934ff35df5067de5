/*
 * Passes RootContent either the given host or the view model from the current ViewModelStoreOwner.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui2.CatchupViewModel
import app.ui2.RootContent

/**
 * MainActivity's root screen (its content, app.di.Keys.keyOne): the profile/PIN gate and the app
 * behind it, on the given host or, for null, the activity's own CatchupViewModel.
 */
@Composable
fun RootScreen(host: CatchupViewModel?) {
    RootContent(host ?: viewModel())
}
