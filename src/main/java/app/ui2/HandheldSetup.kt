/*
 * Builds the handheld playlist setup form. Saveable states hold the mode and the typed text. The
 * add button passes them to PlaylistViewModel, either as an M3U link or as a login with user name
 * and password. The view model's uiEvents flow drives the loading, error and success display, and
 * success leaves through onDone from a launched effect, so the caller picks the next route.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.player.ui.ErrorState
import app.player.ui.LoadingState
import app.player.ui.PlaylistViewModel
import app.player.ui.SuccessState
import app.ui2.components.SearchTopBar
import com.telvivik.player.R

/**
 * The handheld setup route: adds an M3U link or an Xtream account through PlaylistViewModel and
 * calls [onDone] once it is added; [onQr] opens the QR login. The back arrow shows only when
 * [onBack] is given (setup opened over an existing library). [title] replaces the heading.
 */
@Composable
fun ContentActionBar(onBack: (() -> Unit)?, onDone: () -> Unit, onQr: () -> Unit, title: String?, modifier: Modifier?) {
    val viewModel: PlaylistViewModel = hiltViewModel()
    // Each new uiEvents value recomposes the form; the button's enabled state, the error text and
    // the completion effect all read this one snapshot.
    val state = viewModel.uiEvents.collectAsState().value
    // Because the effect is keyed on state, it runs when the value changes. onDone fires once
    // after state becomes SuccessState, not on every recomposition while it stays so.
    LaunchedEffect(state) { if (state == SuccessState) onDone() }
    // rememberSaveable keeps the mode and all typed text through rotation and process recreation.
    val xtream = rememberSaveable { mutableStateOf(false) }
    val name = rememberSaveable { mutableStateOf("") }
    val url = rememberSaveable { mutableStateOf("") }
    val username = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    Column((modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState())) {
        SearchTopBar(title ?: stringResource(R.string.add_a_playlist), onBack) {}
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selected = !xtream.value, onClick = { xtream.value = false }, label = { Text("M3U") })
                FilterChip(selected = xtream.value, onClick = { xtream.value = true }, label = { Text("Xtream Codes") })
            }
            SetupField(stringResource(R.string.name), name)
            SetupField(stringResource(R.string.server_address), url)
            // The login fields exist only in account mode. Switching back to M3U hides them but
            // keeps their text, which then goes unused.
            if (xtream.value) {
                SetupField(stringResource(R.string.user_name), username)
                SetupField(stringResource(R.string.password), password, secret = true)
            }
            // The view model's error message shows above the button until uiEvents moves to
            // another state.
            if (state is ErrorState) Text(state.message, color = MaterialTheme.colorScheme.error)
            // Enabled only while no load is running and the address is not blank. The name and
            // login fields are not checked, so a blank name is passed on as it is.
            Button(
                onClick = {
                    if (xtream.value) viewModel.loadXtreamPlaylist(name.value, url.value, username.value, password.value)
                    else viewModel.loadFromUrl(name.value, url.value)
                },
                enabled = state != LoadingState && url.value.isNotBlank(),
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.add_playlist)) }
            TextButton(onClick = onQr, modifier = Modifier.fillMaxWidth()) { Text("QR") }
        }
    }
}

/**
 * A single-line, full-width field bound to a MutableState. With secret,
 * PasswordVisualTransformation masks only what is drawn; the state still holds the plain text.
 */
@Composable
private fun SetupField(label: String, value: MutableState<String>, secret: Boolean = false) {
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        label = { Text(label) },
        singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
        modifier = Modifier.fillMaxWidth(),
    )
}
