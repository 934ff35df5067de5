/*
 * Shows one of two views driven by the view model's flows: the schedules needing repair, or, once
 * a schedule is picked, a channel search for it. Relink stores the entry in playlistState, and
 * Delete runs a ScheduleDeleteJob. Typing calls search, and picking a result calls confirmRename.
 * The message from pendingUndoScheduleIds shows above either view.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.Channel
import app.playlist.editor.PlaylistEditViewModel
import app.playlist.editor.ScheduleDeleteJob
import app.ui.theme.AppColors
import com.telvivik.player.data.playlist.edit.RepairSchedule
import kotlinx.coroutines.launch

/**
 * The playlist repair route (settings/playlist/repair): the recording schedules whose channel left
 * the playlist. A schedule is relinked by searching the channels and picking one, or deleted; Back
 * returns from a picked schedule to the list before it leaves the screen.
 */
@Composable
fun renderScreen(onBack: () -> Unit, viewModel: PlaylistEditViewModel?) {
    // A null viewModel means the one Hilt provides for this screen.
    val vm = viewModel ?: hiltViewModel()
    // Each flow is cast to what the view expects: lists for schedules and results, and a nullable
    // schedule and message. Any other type throws ClassCastException during composition.
    val schedules = vm.needsRelink.collectAsState().value as List<*>
    val selected = vm.playlist.collectAsState().value as RepairSchedule?
    val results = vm.errorMessage.collectAsState().value as List<*>
    val message = vm.pendingUndoScheduleIds.collectAsState().value as String?
    val query = remember { mutableStateOf("") }
    // The check reads playlistState directly, not the collected value. With a schedule there,
    // resetPlaylist runs and onBack does not.
    BackHandler { if (vm.playlistState.value != null) vm.resetPlaylist() else onBack() }
    Column(Modifier.fillMaxSize().padding(horizontal = 56.dp, vertical = 44.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (message != null) Text(message, color = AppColors.TextSecondary)
        // Null shows the list; a schedule from the playlist flow switches to the search view.
        if (selected == null) {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(schedules) { item ->
                    val entry = item as RepairSchedule
                    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // A fixed 560dp text column keeps the two buttons lined up across rows.
                        Column(Modifier.width(560.dp)) {
                            // A blank schedule title falls back to the channel name.
                            Text(entry.title.ifBlank { entry.channelName }, color = AppColors.TextPrimary)
                            Text("Was on \u201c" + entry.channelName + "\u201d", color = AppColors.TextSecondary)
                        }
                        Button(onClick = { vm.playlistState.value = entry }) { Text("Relink") }
                        // Deletion runs in viewModelScope, so it continues after this screen
                        // leaves the composition.
                        Button(onClick = { vm.viewModelScope.launch { ScheduleDeleteJob(vm, entry).run() } }) { Text("Delete") }
                    }
                }
            }
        } else {
            Text(selected.title.ifBlank { selected.channelName }, color = AppColors.TextPrimary)
            // The query lives only in this composition; each keystroke stores it and calls search.
            OutlinedTextField(
                value = query.value,
                onValueChange = { query.value = it; vm.search(it) },
                label = { Text("Channel") },
                singleLine = true,
                modifier = Modifier.width(560.dp),
            )
            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                items(results) { item ->
                    val channel = item as Channel
                    // Tapping anywhere on a result row, padding included, calls confirmRename with
                    // that channel.
                    Column(Modifier.fillMaxWidth().clickable { vm.confirmRename(channel) }.padding(8.dp)) {
                        Text(channel.name, color = AppColors.TextPrimary)
                        // The category line appears only when the channel has a category name.
                        channel.categoryName?.let { Text(it, color = AppColors.TextSecondary) }
                    }
                }
            }
        }
    }
}
