@file:JvmName("CursorUtil")
@file:JvmMultifileClass

package app.ui.layout

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.ButtonColors
import app.data.model.Playlist
import app.profile.ui.ProfileViewModel2
import app.ui.theme.AppColors
import com.telvivik.player.R
import com.telvivik.player.data.profile.ProfileStats
import kotlinx.coroutines.launch

/**
 * The profile edit route (profiles/edit/{id}, id 0 creates one) over ProfileViewModel2: name,
 * avatar, kids mode and PIN go into the view model's draft and are stored by Save (a blank name is
 * refused), which then leaves. A saved profile also lists the playlists, each opening its hidden
 * channels for this profile ([onOpenHidden] with the playlist id), links to the parental settings
 * ([onParental]) and, but for the main profile, can be deleted.
 */
@Composable
fun renderScreen(onBack: () -> Unit, onOpenHidden: (Long) -> Unit, onParental: () -> Unit, viewModel: ProfileViewModel2?) {
    val vm = viewModel ?: hiltViewModel()
    val draft = vm.draftState.collectAsState().value
    val stats = vm.currentProfile.collectAsState().value as ProfileStats?
    val playlists = vm.profileListState.collectAsState().value as List<*>?
    val scope = rememberCoroutineScope()
    val message = remember { mutableStateOf<String?>(null) }
    val confirmDelete = remember { mutableStateOf(false) }
    BackHandler(onBack = onBack)
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 56.dp, vertical = 44.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(if (vm.isNewProfile()) R.string.new_profile else R.string.edit_profile), color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
        OutlinedTextField(
            value = draft.name,
            onValueChange = { vm.draftFlow.value = vm.draftFlow.value.copy(name = it) },
            label = { Text("Name") },
            singleLine = true,
            modifier = Modifier.width(560.dp),
        )
        Text(stringResource(R.string.avatar), color = AppColors.TextSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (avatar in ButtonColors.avatarColors) {
                if (avatar == draft.avatar) {
                    Button(onClick = {}) { Text(avatar) }
                } else {
                    OutlinedButton(onClick = { vm.draftFlow.value = vm.draftFlow.value.copy(avatar = avatar) }) { Text(avatar) }
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.kids_mode), color = AppColors.TextPrimary)
            Switch(checked = draft.isKids, onCheckedChange = { vm.setKidsMode(it) })
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // A typed PIN of four digits replaces the stored one on save; Remove drops it.
            OutlinedTextField(
                value = draft.newPin ?: "",
                onValueChange = { typed ->
                    val pin = typed.filter { it.isDigit() }.take(4)
                    vm.draftFlow.value = vm.draftFlow.value.copy(newPin = pin.ifEmpty { null }, removePin = false)
                },
                label = { Text(stringResource(R.string.pin_lock)) },
                singleLine = true,
                modifier = Modifier.width(240.dp),
            )
            if (draft.hasPin && !draft.removePin) {
                OutlinedButton(onClick = { vm.draftFlow.value = vm.draftFlow.value.copy(newPin = null, removePin = true) }) { Text("Remove PIN") }
            }
        }
        if (!vm.isNewProfile()) {
            if (stats != null) Text("${stats.favorites} favourites, ${stats.hidden} hidden, ${stats.locked} locked", color = AppColors.TextSecondary)
            for (item in playlists ?: emptyList<Any>()) {
                val playlist = item as Playlist
                Text(playlist.name, color = AppColors.TextPrimary, modifier = Modifier.clickable { onOpenHidden(playlist.id) }.padding(8.dp))
            }
            OutlinedButton(onClick = onParental) { Text("Parental controls") }
        }
        message.value?.let { Text(it, color = AppColors.TextSecondary) }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = {
                scope.launch {
                    val pin = vm.draftFlow.value.newPin
                    when {
                        pin != null && pin.length != 4 -> message.value = "The PIN has four digits"
                        vm.saveDraft() -> onBack()
                        else -> message.value = "Enter a name"
                    }
                }
            }) { Text(stringResource(R.string.save_3)) }
            OutlinedButton(onClick = onBack) { Text(stringResource(R.string.cancel_2)) }
            // The main profile (id 1) is never deleted.
            if (!vm.isNewProfile() && vm.profileId != 1L) {
                if (confirmDelete.value) {
                    Button(onClick = {
                        scope.launch { if (vm.verifyAccess()) onBack() else { confirmDelete.value = false; message.value = "This profile can't be deleted now" } }
                    }) { Text(stringResource(R.string.delete_profile) + "?") }
                } else {
                    OutlinedButton(onClick = { confirmDelete.value = true }) { Text(stringResource(R.string.delete_profile)) }
                }
            }
        }
    }
}
