/*
 * Shows the announcements list on a handheld. It reads the uiState of a Hilt-provided
 * AnnouncementCenterViewModel and renders its filteredItems in a lazy column. Taps go back to the
 * view model before any routing to an event, and the screen leaves only through the caller's
 * lambdas.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import announcement.actions.AnnouncementCenterViewModel
import app.ui2.components.MessageView
import app.ui2.components.SearchTopBar
import com.telvivik.player.R

/**
 * The handheld announcements route: AnnouncementCenterViewModel's list under the current filter.
 * A tap marks the item read and, when it carries an event, opens it ([onOpenEvent] with the
 * event id); the two buttons open the live and movies library tabs.
 */
@Composable
fun AnnouncementsScreen(onBack: () -> Unit, onOpenEvent: (String) -> Unit, onOpenLive: () -> Unit, onOpenMovies: () -> Unit, modifier: Modifier?) {
    val viewModel: AnnouncementCenterViewModel = hiltViewModel()
    // Reading .value here subscribes the composable, so each new uiState redraws the list.
    val state = viewModel.uiState.collectAsState().value
    Column((modifier ?: Modifier).fillMaxSize()) {
        SearchTopBar(stringResource(R.string.home_announcements), onBack) {
            TextButton(onClick = onOpenLive) { Text(stringResource(R.string.ui2_tab_live)) }
            TextButton(onClick = onOpenMovies) { Text(stringResource(R.string.ui2_tab_vod)) }
        }
        val items = state.filteredItems
        // The empty message appears only when phase equals 2 and nothing passes the filter; in any
        // other phase an empty list shows nothing here.
        if (state.phase == 2 && items.isEmpty()) {
            MessageView(stringResource(R.string.home_announcements), null)
        }
        LazyColumn(Modifier.fillMaxSize()) {
            // Announcement ids must be unique within the list, because LazyColumn rejects a
            // duplicate key. The keys also keep each row tied to its item when the list reorders.
            items(items, key = { it.announcement.id }) { item ->
                val announcement = item.announcement
                Row(
                    Modifier.fillMaxWidth().clickable {
                        // The item is marked read before any navigation, so an announcement
                        // without an event is still marked when tapped.
                        viewModel.markAsRead(item)
                        announcement.event?.let { onOpenEvent(it.eventId) }
                    }.padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    Column {
                        // Unread items get a bold title, which turns normal once markAsRead shows
                        // up in uiState.
                        Text(announcement.title, fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                        Text(announcement.message, style = MaterialTheme.typography.bodySmall, maxLines = 3)
                    }
                }
            }
        }
    }
}
