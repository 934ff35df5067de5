package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import announcement.actions.AnnouncementPopup
import announcement.actions.CatchupRepository
import app.channels.container
import app.multi.panel
import app.di.ComposeLambdas
import app.player.UpdatePrompt
import app.player.UpdateViewModel
import app.profile.ui.ProfileViewModel
import com.telvivik.player.MainActivity
import com.telvivik.player.data.profile.DirectProfileSelection
import com.telvivik.player.data.profile.PickerProfileSelection
import com.telvivik.player.data.profile.ProfileSelection
import app.navigation.CacheFlushCollector

/**
 * The content MainActivity sets: the container around the profile and PIN gate (ScreenComposer,
 * kind 1 around kind 0).
 */
@Composable
fun RootContent(host: CatchupViewModel) {
    container(0f) { ProfileGate(host) }
}

/** Loads the profile, resets the handheld search on a profile change and applies the accent. */
@Composable
private fun ProfileGate(host: CatchupViewModel) {
    val settings = host.settings.collectAsState()
    val playlists = host.playlists.collectAsState()
    val refreshing = host.isRefreshing.collectAsState()
    val profileViewModel: ProfileViewModel = hiltViewModel()
    val profileId = profileViewModel.profileState.collectAsState()
    val syncStatus = profileViewModel.settingsState.collectAsState()
    // The kids flag; ProfileStateHolder hands it on as an untyped flow.
    @Suppress("UNCHECKED_CAST")
    val kids = (profileViewModel.uiState as StateFlow<Boolean>).collectAsState()
    val selection = remember { mutableStateOf<ProfileSelection?>(null) }
    val loader = remember(profileViewModel) { ChannelLoader(profileViewModel, selection) }
    LaunchedEffect(Unit) { loader() }
    // A chosen profile starts with a clear handheld search (ResetQueryCoroutine, keyed on the id).
    val resetQuery = remember(profileId, host) { ResetQueryCoroutine(host, profileId, null) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(profileId.value, block = resetQuery as suspend CoroutineScope.() -> Unit)
    // The gate shows while no profile is active and a picker is open or the chosen profile needs
    // its PIN.
    val gate = profileId.value == 0L && when (val chosen = selection.value) {
        is PickerProfileSelection -> true
        is DirectProfileSelection -> chosen.needsPin
        else -> false
    }
    val preset = settings.value?.themePreset
    val accent = settings.value?.customAccentArgb
    LaunchedEffect(preset, accent) {
        settings.value?.let { CacheFlushCollector.INSTANCE.emit(it) }
    }
    panel(Modifier.fillMaxSize()) {
        PinGateContent(gate, host, settings, playlists, selection, refreshing, kids, profileId, syncStatus)()
    }
}

/**
 * The app behind the gate: the TV navigation graph when MainActivity found a TV, else the
 * handheld shell, with the announcement popup over either and the update dialog while the backend
 * offers a newer build (the TV graph checks on home; the activity's UpdateViewModel is shared).
 */
@Composable
fun renderChannelCard(host: CatchupViewModel, hasPlaylists: Boolean) {
    val activity = LocalContext.current as MainActivity
    // ComposeLambdas.SECOND/FOURTH: ContentFrame around TvNavHost / MainScreen (ComposeContent).
    Box(Modifier.fillMaxSize()) {
        if (activity.isTv) {
            ComposeLambdas.SECOND()
        } else {
            ComposeLambdas.FOURTH()
        }
        AnnouncementPopup(hiltViewModel<CatchupRepository>())
    }
    UpdatePrompt(hiltViewModel<UpdateViewModel>())
}
