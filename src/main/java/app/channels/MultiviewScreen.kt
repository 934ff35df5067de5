/*
 * Runs the multiview screen. BackupScreen reads the slot tiles and the audible index from
 * PlayerViewModel flows, then draws either the 2 x 2 grid of MultiviewSlot boxes or, while a slot
 * is being picked, MultiviewPicker in its place. Each slot embeds a Media3 PlayerView for its tile
 * and overlays the channel name on it. The picker loads categories and channels through the model
 * and puts locked categories behind a PIN dialog. Unlocks go into the model's shared
 * unlockedCategoryIds, so a category unlocked once stays open for later pickers on the same model.
 * Picking a channel or removing one writes back to the model and returns to the grid.
 */
@file:JvmName("BackupScreenKt")
@file:JvmMultifileClass

package app.channels

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.media3.ui.PlayerView
import app.data.filter.PlayerViewModel
import app.data.filter.Tile
import app.data.model.Category
import app.data.model.Channel
import app.ui.theme.AppColors
import app.ui2.components.SearchTopBar
import com.telvivik.player.R

/**
 * The multiview route ("multiview"; app.ui2.RenewScreenLambda variants 6 and 28): the four slots
 * of [PlayerViewModel] in a 2 x 2 grid, each playing its channel. Only the selected slot is
 * audible: focus or a tap selects a slot, a click on the selected (or an empty) slot opens the
 * channel picker for it. The players pause with the screen and play again when it resumes.
 */
@Composable
fun BackupScreen(onBack: () -> Unit, viewModel: PlayerViewModel?) {
    // A null argument falls back to the Hilt-provided instance from the nearest view model store
    // owner.
    val model = viewModel ?: hiltViewModel<PlayerViewModel>()
    // collectAsState makes the screen recompose whenever either model flow emits.
    val slots = model.playerSlotsState.collectAsState().value
    val selected = model.selectedIndexState.collectAsState().value
    // The slot whose channel is being picked; null while the grid shows.
    val picking = remember { mutableStateOf<Int?>(null) }
    val owner = LocalLifecycleOwner.current
    // Keyed on owner and model: a change to either one removes the old observer in onDispose and
    // registers a fresh one, so no stale owner keeps driving the players.
    DisposableEffect(owner, model) {
        // Only pause and resume matter; every other lifecycle event is ignored.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> model.pauseAll()
                Lifecycle.Event.ON_RESUME -> model.resumeAll()
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    // Back first closes the picker and only leaves the screen from the grid.
    BackHandler { if (picking.value != null) picking.value = null else onBack() }
    // Read once into a val so the picker callbacks below capture this exact slot index and the
    // null check smart-casts.
    val slot = picking.value
    if (slot != null) {
        // getOrNull treats an index past the end of slots as empty, so the Remove button appears
        // only for a filled slot.
        MultiviewPicker(
            model,
            occupied = slots.getOrNull(slot) != null,
            onPick = { channel -> model.assignChannel(slot, channel); picking.value = null },
            onRemove = { model.removeSlot(slot); picking.value = null },
            onClose = { picking.value = null },
        )
        // Returning here makes the picker replace the grid entirely instead of overlaying it.
        return
    }
    Column(Modifier.fillMaxSize().background(Color.Black)) {
        for (row in 0..1) {
            Row(Modifier.fillMaxWidth().weight(1f)) {
                for (column in 0..1) {
                    // Slots fill row by row: row 0 holds 0 and 1, row 1 holds 2 and 3. For
                    // example, row 1, column 0 gives index 2.
                    val index = row * 2 + column
                    // A slots list shorter than four leaves the remaining positions empty.
                    val tile = slots.getOrNull(index)
                    // As in the first commit's MediaVolumeRow, focus alone (D-pad) makes a slot the audible one.
                    val slotModifier = Modifier.weight(1f).fillMaxHeight().onFocusChanged { if (it.isFocused) model.setSelectedIndex(index) }
                    MultiviewSlot(tile, index == selected, slotModifier) {
                        // A click on an empty slot, or on the slot that is already audible, opens
                        // its picker; any other click only moves the sound. For example, with slot
                        // 0 audible, a tap on a filled slot 3 selects it and a second tap opens
                        // the picker.
                        if (tile == null || index == selected) picking.value = index else model.setSelectedIndex(index)
                    }
                }
            }
        }
    }
}

/** One slot: the tile's player with its channel name and programme, or an empty frame. */
@Composable
private fun MultiviewSlot(tile: Tile?, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The padding comes before the border, which leaves a 2 dp gap between neighbouring slots; the
    // accent border marks the audible slot.
    Box(
        modifier.padding(2.dp)
            .border(2.dp, if (selected) AppColors.accent else Color.DarkGray)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (tile == null) {
            Text("+", color = Color.White)
            // Leaves the box after the placeholder, so an empty slot creates no PlayerView.
            return@Box
        }
        // The same factory class is built twice: with 0 where the view is created and with 1 where
        // it is updated on recomposition. onRelease detaches the player so the discarded view no
        // longer holds it.
        AndroidView(
            factory = app.ui2.PlayerViewFactory(tile, 0) as (android.content.Context) -> PlayerView,
            modifier = Modifier.fillMaxSize(),
            onRelease = { it.player = null },
            update = app.ui2.PlayerViewFactory(tile, 1) as (PlayerView) -> Unit,
        )
        // A translucent strip pinned to the bottom keeps the white text readable over the video.
        Column(Modifier.align(Alignment.BottomStart).fillMaxWidth().background(Color(0x99000000)).padding(6.dp)) {
            Text(tile.channel.name, color = Color.White, maxLines = 1)
            // Without a programme, only the channel name line appears.
            tile.nowPlaying?.let { Text(it, color = AppColors.textSecondary, maxLines = 1) }
        }
    }
}

/**
 * The channel picker of one slot: "All channels", "Favorites" and the live categories, then the
 * chosen one's channels. A locked category asks for the PIN first (while parental control is on)
 * unless it was opened in this session.
 */
@Composable
private fun MultiviewPicker(model: PlayerViewModel, occupied: Boolean, onPick: (Channel) -> Unit, onRemove: () -> Unit, onClose: () -> Unit) {
    // remember(model) keeps one flow per model, so collectAsState holds its collection across
    // recompositions; the list stays empty until the first emission.
    val categories = remember(model) { model.playlistRepository.categories("LIVE") }.collectAsState(emptyList()).value
    // null = all channels, "__favorites__" = favourites, else a category id (loadChannels' keys).
    val selectedId = remember { mutableStateOf<String?>(null) }
    // The category whose PIN dialog is open; null means no dialog is shown.
    val pinFor = remember { mutableStateOf<Category?>(null) }
    // null while a load runs, which shows as an empty list.
    val channels = remember { mutableStateOf<List<Channel>?>(null) }
    // Keyed on the selection, so each change cancels the previous load and starts a new one.
    // Clearing the list first keeps the old chip's channels from showing under the new chip during
    // the load.
    LaunchedEffect(selectedId.value) {
        channels.value = null
        channels.value = model.loadChannels(selectedId.value)
    }
    val select: (Category) -> Unit = { category ->
        if (category.isLocked && model.isSessionReady() && category.id !in model.unlockedCategoryIds.value) {
            pinFor.value = category
        } else {
            selectedId.value = category.id
        }
    }
    Column(Modifier.fillMaxSize()) {
        SearchTopBar(stringResource(R.string.all_channels), onClose) {
            // Remove appears only when the slot already has a tile.
            if (occupied) TextButton(onClick = onRemove) { Text("Remove") }
        }
        LazyRow(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            item { FilterChip(selectedId.value == null, { selectedId.value = null }, { Text(stringResource(R.string.all_channels)) }) }
            item { FilterChip(selectedId.value == "__favorites__", { selectedId.value = "__favorites__" }, { Text("Favorites") }) }
            // distinctBy keeps the first category of each id, so duplicate ids give a single chip.
            items(categories.distinctBy { it.id }) { category ->
                FilterChip(selectedId.value == category.id, { select(category) }, { Text(category.name) })
            }
        }
        // weight(1f) gives the channel list all the height left under the bar and the chips.
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(channels.value.orEmpty()) { channel ->
                Text(channel.name, Modifier.fillMaxWidth().clickable { onPick(channel) }.padding(horizontal = 16.dp, vertical = 12.dp))
            }
        }
    }
    // With no PIN pending, composition ends here; the dialog is drawn after the picker only while
    // a locked category waits.
    val target = pinFor.value ?: return
    // Both values are keyed on the target, so opening the dialog for another category starts with
    // an empty field and no error.
    val pin = remember(target) { mutableStateOf("") }
    val error = remember(target) { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = { pinFor.value = null },
        title = { Text(stringResource(R.string.enter_pin)) },
        text = {
            Column {
                Text(target.name)
                OutlinedTextField(
                    pin.value, { pin.value = it },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                )
                if (error.value) Text(stringResource(R.string.wrong_pin), color = AppColors.danger)
            }
        },
        confirmButton = {
            TextButton(onClick = {
                if (model.verifyHash(pin.value)) {
                    // The unlock lasts for the session; a new set is assigned so readers see it.
                    model.unlockedCategoryIds.value = model.unlockedCategoryIds.value + target.id
                    // Selecting the newly unlocked category triggers the LaunchedEffect above,
                    // which loads its channels.
                    selectedId.value = target.id
                    pinFor.value = null
                } else {
                    // A wrong PIN keeps the dialog open with the typed digits still in the field
                    // and shows the error line.
                    error.value = true
                }
            }) { Text(stringResource(R.string.ok)) }
        },
        dismissButton = { TextButton(onClick = { pinFor.value = null }) { Text(stringResource(R.string.cancel)) } },
    )
}
