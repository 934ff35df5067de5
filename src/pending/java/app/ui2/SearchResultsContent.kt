/*
 * Builds two Compose content lambdas that read and write caller-owned MutableState values. The
 * channel-search body shows a row of recent channels, a header for the selected channel with a
 * show-all action, and at most 14 entries. The player body shows either one tile in fullscreen or
 * a 2x2 grid of tiles. Over either view it can show an options dialog when expanded holds a tile
 * index, and a channel picker when selectedIds holds one. Each dialog closes by setting its state
 * back to null.
 */
package app.ui2

import android.support.v4.media.session.SectionHeader
import ads.AdConstants
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text as TvText
import app.buttons.IconAction
import app.catchup.CatchupConfig
import app.channels2.ChannelListViewModel
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.icons.AppIcons
import app.data.filter.PlayerViewModel
import app.data.filter.Tile
import app.player.ui.AdBanner
import app.player.ui.ChannelPickerDialog
import app.player.ui.ControlsHint
import app.player.ui.FullscreenPlayer
import app.player.ui.PlayerTile
import app.player.ui.TileOptionsDialog
import app.theme.TextStyles
import app.ui.compose2.AppColors
import app.ui.compose2.FontFamilyHolder

/**
 * Channel body: recent channels, the selected channel's header and its first entries.
 */
internal fun renderChannelSearch(
    selectedIndex: MutableState<Channel?>,
    onSelectionChanged: ChannelListViewModel,
    channels: CatchupConfig,
    items: MutableState<List<ChannelInfo>>,
    messages: MutableState<List<Channel>>,
    selectedIds: MutableState<Set<String>>,
    expanded: MutableState<Map<String, Any?>>,
    history: MutableState<ChannelInfo?>,
): @Composable ColumnScope.() -> Unit = {
    if (messages.value.isNotEmpty()) {
        // The recent-channels header and row are emitted only when messages holds at least one
        // channel, so an empty history leaves no gap above the selected-channel header.
        SectionHeader(stringResource(2131689884), modifier = Modifier.padding(top = 16.dp))
        LazyRow(
            modifier = Modifier.padding(top = 10.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // A recent channel is highlighted when it equals selectedIndex.value. Tapping it only
            // calls selectChannel on the view model; this lambda never writes selectedIndex
            // itself.
            items(messages.value) { channel ->
                RecentChannelItem(channel, channel == selectedIndex.value) {
                    onSelectionChanged.selectChannel(channel)
                }
            }
        }
    }
    val channelName = selectedIndex.value?.name
    SectionHeader(
        stringResource(2131690295, channelName ?: ""),
        stringResource(2131690267),
        Modifier.padding(top = 16.dp),
        { onSelectionChanged.showAll(channels, selectedIndex.value, items.value) },
    )
    if (items.value.isEmpty()) {
        // The hint appears above the Column below, which is still emitted but stays empty; the
        // header and its show-all action remain visible.
        Text(
            stringResource(2131689891),
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = TextStyles.hint,
        )
    }
    Column(
        Modifier.padding(horizontal = 16.dp).padding(top = 6.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Only the first 14 entries are drawn, so with 20 items rows 15 to 20 are not shown here.
        // The header's showAll call receives the whole items list.
        for (info in items.value.take(14)) {
            // Selection is checked against the selectedIds set. Expansion depends only on whether
            // the key from keyFor, built from the current channel and this entry, is present in
            // the map; the stored value is ignored.
            val isSelected = info.isSelectedIn(selectedIds.value)
            val isExpanded = expanded.value.containsKey(onSelectionChanged.keyFor(selectedIndex.value, info))
            // A click records the entry in history and leaves selection and expansion unchanged.
            ChannelInfoRow(info, isSelected, isExpanded, { history.value = info })
        }
    }
    Spacer(Modifier.height(16.dp))
}

/**
 * Player body: a single tile in fullscreen, or the 2x2 tile grid with its dialogs.
 */
internal fun renderPlayerList(
    selectedIndex: MutableState<Int?>,
    items: MutableState<List<Tile>>,
    onRetry: () -> Unit,
    owner: PlayerViewModel,
    messages: MutableState<Int>,
    selectedIds: MutableState<Int?>,
    expanded: MutableState<Int?>,
    history: MutableState<List<Channel>>,
): @Composable BoxScope.() -> Unit = {
    Box(Modifier.fillMaxSize().background(Color(0xFF08090D))) {
        // getOrNull makes an out-of-range index fall back to the grid: with selectedIndex 3 and
        // two tiles, tile is null and the grid is drawn.
        val tile = selectedIndex.value?.let { items.value.getOrNull(it) }
        if (tile != null) {
            // Leaving fullscreen clears selectedIndex, which makes the next composition take the
            // grid branch.
            FullscreenPlayer(tile, { selectedIndex.value = null })
        } else {
            Column(Modifier.fillMaxSize().padding(horizontal = 56.dp, vertical = 40.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IconAction(AppIcons.Back, stringResource(2131691154), onRetry, size = 54)
                    Spacer(Modifier.width(22.dp))
                    TvText(
                        stringResource(2131690331),
                        color = AppColors.primaryText,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = FontFamilyHolder.headline,
                    )
                    // The weighted spacer takes the leftover width and pushes the controls hint to
                    // the row's end.
                    Spacer(Modifier.weight(1f))
                    ControlsHint(stringResource(2131690333))
                }
                AdBanner(AdConstants.MULTIVIEW_BANNER, Modifier.padding(top = 16.dp), 90, false)
                Spacer(Modifier.height(24.dp))
                // remember keeps one FocusRequester across recompositions; it is attached only to
                // tile 0.
                val focusRequester = remember { FocusRequester() }
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(22.dp)) {
                    // Two rows of two tiles; tile index = row * 2 + column.
                    for (row in 0 until 2) {
                        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(22.dp)) {
                            for (column in 0 until 2) {
                                // Row-major numbering: row 1, column 0 gives index 2, and the grid
                                // covers indices 0 to 3.
                                val index = row * 2 + column
                                PlayerTile(
                                    index,
                                    items.value.getOrNull(index),
                                    messages.value == index,
                                    if (index == 0) focusRequester else null,
                                    { owner.selectTile(index) },
                                    {
                                        // On an occupied tile this callback opens the options
                                        // dialog. On an empty slot it opens the channel picker for
                                        // that index.
                                        if (items.value.getOrNull(index) != null) {
                                            expanded.value = index
                                        } else {
                                            selectedIds.value = index
                                        }
                                    },
                                    Modifier.weight(1f).fillMaxHeight(),
                                )
                            }
                        }
                    }
                }
                // Keyed on Unit, so focus is requested once each time the grid enters composition,
                // including when returning from fullscreen.
                LaunchedEffect(Unit) {
                    focusRequester.requestFocus()
                }
            }
        }
        // The dialogs sit outside the fullscreen/grid branch, so they can be drawn over either
        // view.
        val optionsIndex = expanded.value
        if (optionsIndex != null) {
            val optionsTile = items.value.getOrNull(optionsIndex)
            // A stale index, for example after the tile was removed, is cleared during composition
            // and no dialog is shown.
            if (optionsTile == null) {
                expanded.value = null
            } else {
                val channelName = optionsTile.channel.name
                // collectAsState subscribes to the player's state, so the dialog recomposes when
                // its error appears or clears.
                val hasError = optionsTile.player.state.collectAsState().value.error != null
                TileOptionsDialog(
                    channelName,
                    hasError,
                    {
                        // The tile is selected and the dialog is closed before selectedIndex
                        // switches the body to fullscreen for the same index.
                        owner.selectTile(optionsIndex)
                        expanded.value = null
                        selectedIndex.value = optionsIndex
                    },
                    {
                        // Closes the options dialog and opens the picker for the same slot,
                        // letting the user replace the tile's channel.
                        expanded.value = null
                        selectedIds.value = optionsIndex
                    },
                    {
                        // Retries the tile's player and closes the dialog.
                        optionsTile.player.retry()
                        expanded.value = null
                    },
                    {
                        // Removes the tile at this index and closes the dialog.
                        owner.removeTile(optionsIndex)
                        expanded.value = null
                    },
                    { expanded.value = null },
                )
            }
        }
        // The picker offers history.value. Choosing a channel assigns it to the pending slot and
        // closes the picker; dismissing just closes it.
        val pickerIndex = selectedIds.value
        if (pickerIndex != null) {
            ChannelPickerDialog(
                owner,
                history.value,
                { channel: Channel ->
                    owner.setTileChannel(pickerIndex, channel)
                    selectedIds.value = null
                },
                { selectedIds.value = null },
            )
        }
    }
}
