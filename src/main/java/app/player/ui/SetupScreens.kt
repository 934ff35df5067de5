/*
 * Builds the TV setup screens on one shared centred column. Each form takes a PlaylistViewModel
 * from hiltViewModel and keeps its field text in rememberSaveable state, so typed input survives
 * recreation. Each form reads uiEvents during composition: LoadingState disables the submit button
 * and ErrorState shows its message. The loading screen follows importProgress instead.
 */
package app.player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.model.ImportProgress
import app.data.model.ImportStep

/*
 * The TV playlist setup routes: the choice of setup/add, the three forms (setup/oneclick,
 * setup/xtream, setup/m3u) and the import progress of setup/loading. Each form hands the input to
 * PlaylistViewModel, which checks it before saving; a refusal shows the view model's message, and
 * an added playlist goes on to [onDone].
 */

@Composable
fun SetupChoiceScreen(onOneClick: () -> Unit, onXtream: () -> Unit, onM3u: () -> Unit, onFile: () -> Unit, onQr: () -> Unit) {
    // The choice screen uses no view model; each button only calls its callback, in the order
    // shown.
    SetupColumn {
        Button(onClick = onOneClick) { Text("4K IPTV login") }
        Button(onClick = onXtream) { Text("Xtream Codes") }
        Button(onClick = onM3u) { Text("M3U link") }
        Button(onClick = onFile) { Text("M3U file") }
        Button(onClick = onQr) { Text("QR code") }
    }
}

@Composable
fun M3uSetupScreen(onBack: () -> Unit, onDone: () -> Unit, modifier: Modifier?) {
    // hiltViewModel takes the instance from the current view model store owner, so state is not
    // shared with a form under another owner.
    val viewModel: PlaylistViewModel = hiltViewModel()
    // Reading value during composition recomposes the screen for each new state.
    val state = viewModel.uiEvents.collectAsState().value
    val name = rememberSaveable { mutableStateOf("") }
    val url = rememberSaveable { mutableStateOf("") }
    AddedEffect(state, onDone)
    // M3U goes through AddPlaylistContent instead of SetupForm. The ErrorState parts are null for
    // any other state, and the final flag needs only a non-blank url, so the name may stay empty.
    AddPlaylistContent(
        onBack,
        (state as? ErrorState)?.userError,
        name,
        url,
        viewModel,
        (state as? ErrorState)?.message,
        state == LoadingState,
        url.value.isNotBlank(),
    ).Content()
}

@Composable
fun XtreamSetupScreen(onBack: () -> Unit, onDone: () -> Unit, modifier: Modifier?) {
    val viewModel: PlaylistViewModel = hiltViewModel()
    val state = viewModel.uiEvents.collectAsState().value
    val server = rememberSaveable { mutableStateOf("") }
    val username = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    AddedEffect(state, onDone)
    SetupForm(state, listOf("Server" to server, "Username" to username, "Password" to password), onBack) {
        // The first argument is always an empty string, and the fields are passed exactly as
        // typed, without trimming.
        viewModel.loadXtreamPlaylist("", server.value, username.value, password.value)
    }
}

@Composable
fun OneClickSetupScreen(onBack: () -> Unit, onDone: () -> Unit, modifier: Modifier?) {
    val viewModel: PlaylistViewModel = hiltViewModel()
    val state = viewModel.uiEvents.collectAsState().value
    val username = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    AddedEffect(state, onDone)
    SetupForm(state, listOf("Username" to username, "Password" to password), onBack) {
        // No server field here; the account call gets an empty first argument and the two typed
        // values.
        viewModel.loadXtreamAccount("", username.value, password.value)
    }
}

/** The import of the added playlist: its step and channel count, then [onDone] once it is done. */
@Composable
fun SetupLoadingScreen(onDone: () -> Unit, onBack: () -> Unit, modifier: Modifier?) {
    val viewModel: PlaylistViewModel = hiltViewModel()
    val progress: ImportProgress = viewModel.importProgress.collectAsState().value
    // Keyed on the step, so onDone runs once when the step becomes DONE, not on each later
    // recomposition.
    LaunchedEffect(progress.step) {
        if (progress.step == ImportStep.DONE) onDone()
    }
    SetupColumn {
        // On ERROR a missing message shows as an empty line, and Back is the only way on.
        if (progress.step == ImportStep.ERROR) {
            Text(progress.error.orEmpty())
            Button(onClick = onBack) { Text("Back") }
        } else {
            CircularProgressIndicator()
            // The line is the step's enum name in lower case, a dash and the channel count. DONE
            // with 350 channels reads "done — 350" until onDone leaves the screen.
            Text("${progress.step.name.lowercase()} \u2014 ${progress.channels}")
        }
    }
}

@Composable
private fun AddedEffect(state: PlaylistUiState, onDone: () -> Unit) {
    LaunchedEffect(state) {
        // Compares with the data object. If the state is already SuccessState when the form enters
        // composition, onDone runs at once.
        if (state == SuccessState) onDone()
    }
}

@Composable
private fun SetupForm(state: PlaylistUiState, fields: List<Pair<String, MutableState<String>>>, onBack: () -> Unit, onSubmit: () -> Unit) {
    SetupColumn {
        for ((label, value) in fields) {
            // Fields appear in list order. Masking depends only on the label being exactly
            // "Password", so a renamed label would show the text in clear.
            OutlinedTextField(
                value = value.value,
                onValueChange = { value.value = it },
                label = { Text(label) },
                singleLine = true,
                visualTransformation = if (label == "Password") PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
                modifier = Modifier.width(480.dp),
            )
        }
        // The error message shows above the buttons, and typing does not clear it until the view
        // model's state changes.
        if (state is ErrorState) Text(state.message)
        // Enabled only while not loading and with every field non-blank: a username "a" with a
        // password of spaces keeps it disabled.
        Button(onClick = onSubmit, enabled = state != LoadingState && fields.all { it.second.value.isNotBlank() }) {
            Text(if (state == LoadingState) "Checking\u2026" else "Add Playlist")
        }
        // Back stays enabled even while a check is running.
        Button(onClick = onBack) { Text("Back") }
    }
}

@Composable
private fun SetupColumn(content: @Composable () -> Unit) {
    // Fills the screen with 48 dp padding and centres the children both ways, 16 dp apart.
    Column(
        modifier = Modifier.fillMaxSize().padding(48.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}
