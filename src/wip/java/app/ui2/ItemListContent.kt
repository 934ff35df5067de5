package app.ui2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.data.model.SeriesEntry
import app.data.filter.Tile
import app.filter.TileViewModel
import app.guide.GuideRow
import app.guide.GuideViewModel
import app.channels2.ChannelsViewModel
import app.series.SeriesEntryRow
import app.series.SeriesViewModel
import app.ui.theme.AppColors

fun LazyListScope.guideRowItems(
    rows: List<GuideRow>,
    viewModel: GuideViewModel,
    onOpen: () -> Unit,
    nowState: State<Long>,
    lookupState: State<List<Any>>,
    focusedRowState: MutableState<Any?>
) {
    items(rows.size) { index ->
        val row = rows[index]
        // Programme airing right now and the first one starting later
        val current = row.programmes.firstOrNull { it.isAiringAt(nowState.value) }
        // Takes the first programme in list order whose start lies after now, not necessarily the
        // earliest start.
        val next = row.programmes.firstOrNull { it.start > nowState.value }
        val details = if (current != null) {
            // Details are looked up only for a programme airing now; rows with nothing on the air
            // get null.
            viewModel.programmeDetails(row.channel, current, lookupState.value)
        } else {
            null
        }
        b_2.I(
            Modifier.fillMaxWidth(),
            { openGuideRow(current, next, this, row, focusedRowState, viewModel, onOpen) }
        ) {
            GuideRowContent(row, details, current, next, nowState, focusedRowState)
        }
    }
}

fun LazyGridScope.tileItems(
    tileIndices: List<Int>,
    tilesState: MutableState<List<Tile>>,
    selectedIndexState: State<Int>,
    viewModel: TileViewModel,
    firstState: MutableState<Any?>,
    secondState: MutableState<Any?>
) {
    items(tileIndices.size) { index ->
        val tileIndex = tileIndices[index]
        // The tile is read through its index into the full tile list, so tileIndices must hold
        // valid positions in tilesState.
        val tile = tilesState.value[tileIndex]
        Surface(
            shape = MaterialTheme.shapes.small,
            border = BorderStroke(
                if (selectedIndexState.value == tileIndex) 2.dp else 1.dp,
                if (selectedIndexState.value == tileIndex) AppColors.primary else AppColors.outline
            )
        ) {
            TileContent(viewModel, tileIndex, tile, firstState, secondState)
        }
    }
}

fun LazyListScope.channelItems(
    channels: ArrayList<Channel>,
    viewModel: ChannelsViewModel,
    visibleChannels: ArrayList<Channel>,
    nowState: State<Long>,
    selectedChannelState: State<Channel?>,
    overlayState: MutableState<Any?>
) {
    items(channels.size) { index ->
        val channel = channels[index]
        // Reading now and the selection inside the item scopes each row to these states, so a tick
        // or a new selection refreshes the visible rows.
        val now = nowState.value
        val selected = selectedChannelState.value
        // A channel counts as selected only when both its id and its source match, so equal ids
        // from different sources stay distinct.
        val isSelected = selected != null && selected.id == channel.id && selected.sourceId == channel.sourceId
        b_2.J(
            channel,
            null,
            now,
            { playChannel(viewModel, visibleChannels, channel, overlayState) },
            selected = isSelected,
            showProgress = true
        )
    }
}

fun LazyListScope.seriesEntryItems(
    entries: List<SeriesEntry>,
    viewModel: SeriesViewModel,
    selectedId: String,
    focusRequester: FocusRequester,
    onSelect: (String) -> Unit,
    onAction: (String, String) -> Unit
) {
    items(entries.size) { index ->
        val entry = entries[index]
        SeriesEntryRow(
            entry.id,
            entry.title,
            viewModel,
            selectedId,
            focusRequester,
            onSelect,
            entry.subtitle,
            onAction
        )
    }
}
