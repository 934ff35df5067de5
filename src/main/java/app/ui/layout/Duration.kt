package app.ui.layout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import announcement.actions.AnnouncementCenterViewModel
import app.announcement.AnnouncementCenterItem
import app.announcement.AnnouncementFilter
import app.announcement.AnnouncementKind
import app.ui.theme.AppColors
import com.telvivik.player.R
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object Duration {
    /** Whether MainActivity is started, that is, the app is in the foreground. */
    @Volatile
    @JvmStatic
    var isForeground: Boolean = false

    /**
     * Splits an Xtream-shaped playlist URL (`http://host:port/get.php?username=u&password=p&...`)
     * into its server base, user name and password; null when the URL carries no credentials.
     */
    fun parseXtreamUrl(url: String): Triple<String, String, String>? {
        val parsed = url.trim().toHttpUrlOrNull() ?: return null
        val user = parsed.queryParameter("username")?.takeIf { it.isNotBlank() } ?: return null
        val pass = parsed.queryParameter("password")?.takeIf { it.isNotBlank() } ?: return null
        val port = if (parsed.port == okhttp3.HttpUrl.defaultPort(parsed.scheme)) "" else ":${parsed.port}"
        return Triple("${parsed.scheme}://${parsed.host}$port", user, pass)
    }

    /**
     * The TV announcement centre ("announcements"): the filter row over AnnouncementCenterViewModel's
     * list. Opening an item marks it read; a pay-per-view item with an event opens the event
     * ([onOpenEvent] with its event id), any other shows the item with its action button, which
     * hands the action link to [onAction]. Back closes an open item before it leaves the screen.
     */
    @JvmStatic
    @Composable
    fun renderScreen(onBack: () -> Unit, onOpenEvent: (String) -> Unit, onAction: (String) -> Unit) {
        val viewModel: AnnouncementCenterViewModel = hiltViewModel()
        val state = viewModel.uiState.collectAsState().value
        val open = remember { mutableStateOf<AnnouncementCenterItem?>(null) }
        BackHandler { if (open.value != null) open.value = null else onBack() }
        Column(Modifier.fillMaxSize().padding(horizontal = 56.dp, vertical = 44.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.home_announcements), color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
            val item = open.value
            if (item != null) {
                val announcement = item.announcement
                Text(announcement.title, color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
                Text(announcement.message, color = AppColors.TextSecondary)
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    if (announcement.actionLabel.isNotBlank() && announcement.actionDeepLink.isNotBlank()) {
                        Button(onClick = { onAction(announcement.actionDeepLink) }) { Text(announcement.actionLabel) }
                    }
                    OutlinedButton(onClick = { open.value = null }) { Text(stringResource(R.string.close)) }
                }
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (filter in AnnouncementFilter.entries) {
                        val label = filter.name.lowercase().replaceFirstChar { it.uppercase() }
                        if (filter == state.filter) {
                            Button(onClick = {}) { Text(label) }
                        } else {
                            OutlinedButton(onClick = { viewModel.setFilter(filter) }) { Text(label) }
                        }
                    }
                }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    items(state.filteredItems, key = { it.announcement.id }) { entry ->
                        val announcement = entry.announcement
                        Column(
                            Modifier.fillMaxWidth().clickable {
                                if (!entry.isRead) viewModel.markAsRead(entry)
                                val event = announcement.event
                                if (announcement.type == AnnouncementKind.PPV_EVENT && event != null) {
                                    onOpenEvent(event.eventId)
                                } else {
                                    open.value = entry.copy(isRead = true)
                                }
                            }.padding(8.dp),
                        ) {
                            Text(announcement.title, color = AppColors.TextPrimary, fontWeight = if (entry.isRead) FontWeight.Normal else FontWeight.Bold)
                            Text(announcement.message, color = AppColors.TextSecondary, maxLines = 2)
                        }
                    }
                }
            }
        }
    }
}
