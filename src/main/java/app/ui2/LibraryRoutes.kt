/*
 * Holds handheld library building blocks that report routes, items and clicks to the caller and
 * never navigate themselves. controls feeds SearchScreen from CatchupViewModel's flows: mirrorOf
 * turns each StateFlow into a MutableState, and an activity-result launcher starts voice search.
 * settingsBar turns playlists and fixed entries into route strings for onOpen. channelCard draws
 * one catalogue row.
 */
package app.ui2

import com.telvivik.player.R
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.compose.collectAsLazyPagingItems
import app.data.model.Channel
import app.data.model.Playlist
import app.ui2.components.SearchTopBar
import coil.compose.AsyncImage
import kotlinx.coroutines.flow.StateFlow

/**
 * The library list of the current kind (the LIVE tab, and any tab while its search is open):
 * SearchScreen over the view model's pages and filters. [onBack] closes the search (null: no back
 * arrow); [searchVisible] opens the search field at once.
 */
@Composable
fun controls(navigator: CatchupViewModel, onItemClick: (Channel) -> Unit, onBack: (() -> Unit)?, searchVisible: Boolean) {
    val context = LocalContext.current
    // The recogniser's first result, if any, goes to navigator.search; a cancelled recognition
    // returns no data and changes nothing.
    val voiceLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let(navigator::search)
    }
    // allCategories goes to SearchScreen as a live state, while quickCategories gets its current
    // value, so this call recomposes on each categories emission.
    val allCategories = navigator.categories.collectAsState()
    // isLargeScreen holds from 600 dp of smallest width: a 411 dp phone gets false, an 800 dp
    // tablet true. The search-visibility state restarts from searchVisible whenever that argument
    // changes. The dialog, filter text, selected and focused item and last position use plain
    // remember, so they reset when this screen leaves composition or the activity is recreated.
    SearchScreen(
        viewModel = navigator,
        pagedItems = navigator.channels.collectAsLazyPagingItems(),
        isLargeScreen = LocalConfiguration.current.smallestScreenWidthDp >= 600,
        onBackClick = onBack,
        voiceLauncher = voiceLauncher,
        context = context,
        contentType = mirrorOf(navigator.filterKind),
        searchQuery = navigator.query.collectAsState(),
        isSearchVisible = remember(searchVisible) { mutableStateOf(searchVisible) },
        selectedPlaylistId = mirrorOf(navigator.selectedPlaylist),
        playlists = navigator.playlists.collectAsState(),
        selectedCategoryId = mirrorOf(navigator.category),
        allCategories = allCategories,
        quickCategories = allCategories.value,
        favoritesOnly = mirrorOf(navigator.favoritesOnly),
        showCategoryDialog = remember { mutableStateOf(false) },
        categoryFilter = remember { mutableStateOf("") },
        selectedItem = remember { mutableStateOf<Channel?>(null) },
        focusedItem = remember { mutableStateOf<Channel?>(null) },
        lastPosition = remember { mutableStateOf(0L) },
        isSyncing = navigator.isRefreshing.collectAsState().value,
        onItemClick = onItemClick,
    )
}

/** A state that follows [flow]; SearchScreen only reads these, its filters change through the view model. */
@Composable
private fun <T> mirrorOf(flow: StateFlow<T>): MutableState<T> {
    // The state starts at the flow's current value, so the first frame already shows it; a
    // different flow instance gets a fresh state.
    val state = remember(flow) { mutableStateOf(flow.value) }
    // Collection runs while this composable stays in composition. A write into the returned state
    // never reaches the flow and is overwritten by the next emission.
    LaunchedEffect(flow) { flow.collect { state.value = it } }
    return state
}

/**
 * The settings tab: a back arrow to the home tab ([onBack]) and one row per handheld settings
 * route, each opened through [onOpen]; each of [playlists] with its edit and hide routes
 * (mobile/edit/{id}, mobile/hide/{id}). [title] replaces the default heading when given.
 */
@Composable
fun settingsBar(onBack: () -> Unit, onOpen: (String) -> Unit, title: String?, playlists: List<Playlist> = emptyList()) {
    Column(Modifier.fillMaxSize()) {
        SearchTopBar(title ?: stringResource(R.string.settings_title), onBack) {}
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // One row per playlist, in the list's order; with the default empty list, only the
            // fixed rows appear.
            playlists.forEach { playlist ->
                Row(Modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(playlist.name, Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                    // Routes are built by concatenation, so playlist id 7 gives "mobile/edit/7"
                    // and "mobile/hide/7", which reach onOpen unchanged.
                    TextButton(onClick = { onOpen("mobile/edit/" + playlist.id) }) { Text(stringResource(R.string.edit)) }
                    TextButton(onClick = { onOpen("mobile/hide/" + playlist.id) }) { Text(stringResource(R.string.hide_2)) }
                }
            }
            // The fixed entries always follow the playlists in this order, and each string must
            // match a route that the caller's onOpen handles.
            SettingsRow(stringResource(R.string.add_playlist)) { onOpen("setup") }
            SettingsRow("Repair") { onOpen("repair") }
            SettingsRow(stringResource(R.string.servers)) { onOpen("servers") }
            SettingsRow(stringResource(R.string.downloads)) { onOpen("downloads") }
            SettingsRow(stringResource(R.string.recordings)) { onOpen("dvr") }
            SettingsRow(stringResource(R.string.storage)) { onOpen("dvr-storage") }
            SettingsRow(stringResource(R.string.home_announcements)) { onOpen("announcements") }
            SettingsRow(stringResource(R.string.settings_help)) { onOpen("tutorial") }
        }
    }
}

/**
 * Because clickable comes before padding in the chain, the padded area is part of the touch
 * target.
 */
@Composable
private fun SettingsRow(label: String, onClick: () -> Unit) {
    Text(
        label,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 14.dp),
        style = MaterialTheme.typography.bodyLarge,
    )
}

/** One catalogue row: poster (or logo), name, rating and an optional description; a click opens it. */
@Composable
fun channelCard(name: String, posterUrl: String?, rating: String?, onClick: () -> Unit, description: String?) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp)) {
        // The image takes a fixed 72 dp width, so the names line up across rows; posterUrl goes to
        // Coil unchanged.
        AsyncImage(model = posterUrl, contentDescription = name, modifier = Modifier.width(72.dp))
        Column(Modifier.padding(start = 12.dp)) {
            Text(name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
            // The rating and description lines appear only when non-null; a rating of "7.5" shows
            // as "★ 7.5".
            if (rating != null) Text("★ $rating", style = MaterialTheme.typography.bodySmall)
            if (description != null) Text(description, maxLines = 3, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
        }
    }
}
