/*
 * Passes onBack as all three callbacks of PlaylistEditScreen. A view model supplied by the caller
 * is used, otherwise hiltViewModel provides one from the current view model store owner.
 */
package app.pages

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import app.playlist.editor.PlaylistEditScreen
import editor.PlaylistEditorViewModel

/**
 * The handheld playlist edit route (mobile/edit/{id}, app.ui2.RenewScreenLambda variant 7): the
 * same edit form as the TV route settings/playlist/edit/{id}. The route gives only [onBack], so a
 * saved edit returns with it too, also when some items went unmatched.
 */
@Composable
fun PageScreen(onBack: () -> Unit, viewModel: PlaylistEditorViewModel?) {
    PlaylistEditScreen(onBack, onBack, onBack, viewModel ?: hiltViewModel())
}
