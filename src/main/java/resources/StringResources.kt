/*
 * Shows one announced event: a top bar titled with it, its description, and a list of the channels
 * carrying it, all fed by AnnouncementViewModel's UI state. Until both the announcement and its
 * event exist, a loading or not-found message replaces the content. Tapping an available, matched
 * channel notifies the view model and then calls onWatch. JvmName gives Java callers the class
 * name StringResources.
 */
@file:JvmName("StringResources")

package resources

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import announcement.actions.AnnouncementViewModel
import app.ui2.components.MessageView
import app.ui2.components.SearchTopBar
import com.telvivik.player.R

/**
 * The event page (routes mobile/event/{eventId} and event/{eventId}; written from its callers in
 * app.ui2.ComposableBlock): AnnouncementViewModel's event and one row per channel that shows it.
 * A matched channel opens through [onWatch] with its playlist id and channel id.
 */
@Composable
fun ActionBar(onBack: () -> Unit, onWatch: (Long, String) -> Unit, modifier: Modifier?) {
    val viewModel: AnnouncementViewModel = hiltViewModel()
    // collectAsState recomposes this page on each new UI state.
    val state = viewModel.uiStateFlow.collectAsState().value
    val announcement = state.announcement
    val event = announcement?.event
    Column((modifier ?: Modifier).fillMaxSize()) {
        // The title falls back from the event title to the announcement title, and then to an
        // empty string while loading.
        SearchTopBar(event?.eventTitle ?: announcement?.title ?: "", onBack) {}
        if (announcement == null || event == null) {
            // notFound chooses between the two messages, and return@Column skips the rest of the
            // column.
            MessageView(stringResource(if (state.notFound) R.string.could_not_load_this_event else R.string.loading_event), null)
            return@Column
        }
        Text(event.eventDescription, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(16.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            items(state.channels) { channel ->
                val playlistId = channel.matchedPlaylistId
                val channelId = channel.matchedChannelId
                Text(
                    channel.declared.channelName,
                    style = MaterialTheme.typography.titleSmall,
                    modifier = Modifier.fillMaxWidth().clickable(enabled = channel.isAvailable && playlistId != null && channelId != null) {
                        // The view model is told first, and then the route changes.
                        viewModel.playCurrent()
                        onWatch(playlistId!!, channelId!!)
                    }.padding(horizontal = 16.dp, vertical = 10.dp),
                )
            }
        }
    }
}
