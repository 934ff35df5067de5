package app.playlist.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.data.model.PlaylistType
import app.ui.theme.AppColors
import com.telvivik.player.R
import editor.PlaylistEditorViewModel
import kotlinx.coroutines.flow.update

/**
 * The playlist edit form (route settings/playlist/edit/{id}): the fields seeded from the stored
 * playlist, Save (the edit is checked against the server before it is stored) and refresh-and-relink.
 * A refused edit shows its message; a saved one goes on to [onSaved], or to [onRepair] when some
 * favourites or schedules found no channel in the new list.
 */
@Composable
internal fun PlaylistEditScreen(onBack: () -> Unit, onSaved: () -> Unit, onRepair: () -> Unit, viewModel: PlaylistEditorViewModel) {
    val form = viewModel.formState.collectAsState().value
    val submit = viewModel.submitState.collectAsState().value
    LaunchedEffect(submit) {
        if (submit is SuccessState) {
            if (submit.relink.hasUnmatched) onRepair() else onSaved()
        }
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 56.dp, vertical = 44.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.edit), color = AppColors.TextPrimary)
        if (!form.loaded) return@Column
        EditField("Name", form.name) { text -> viewModel.formState.update { it.copy(name = text) } }
        EditField(if (form.type == PlaylistType.XTREAM) "Server" else "URL", form.url) { text -> viewModel.formState.update { it.copy(url = text) } }
        if (form.type == PlaylistType.XTREAM) {
            EditField("Username", form.username) { text -> viewModel.formState.update { it.copy(username = text) } }
            // The stored password is never put in the form: left empty, it is kept.
            EditField(if (form.hasExistingPassword) "Password (unchanged if empty)" else "Password", form.password, secret = true) { text ->
                viewModel.formState.update { it.copy(password = text) }
            }
        }
        EditField("EPG URL", form.epgUrl) { text -> viewModel.formState.update { it.copy(epgUrl = text) } }
        EditField("User agent", form.userAgent) { text -> viewModel.formState.update { it.copy(userAgent = text) } }
        when (submit) {
            is ErrorState -> Text(submit.message, color = AppColors.Error)
            is RefreshFailedState -> Text(submit.message, color = AppColors.Error)
            else -> {}
        }
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Button(onClick = { viewModel.submit() }) { Text("Save") }
            Button(onClick = { viewModel.refreshAndRelink() }) { Text("Refresh and relink") }
            Button(onClick = onBack) { Text("Cancel") }
        }
    }
}

@Composable
private fun EditField(label: String, value: String, secret: Boolean = false, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
        modifier = Modifier.width(640.dp),
    )
}
