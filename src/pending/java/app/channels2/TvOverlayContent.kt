/*
 * Composes the overlay as a full-screen box that holds an animated side panel and the channel OSD.
 * Both read the same visible and dismissed states, so writes to those states elsewhere decide what
 * appears. The constructor values are passed on unchanged: the panel gets the list, title,
 * progress and error states, and the OSD gets the programme data and the three index states.
 */
package app.channels2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.data.model.ChannelEntry
import app.data.model.ChannelInfo
import app.data.model.Subtask

/**
 * Overlay body: a side panel that slides in from the end edge, plus the channel OSD,
 * both shown while the overlay is visible and not dismissed.
 */
private class TvOverlayContent(
    private val settings: ChannelInfo?,
    private val channel: Subtask?,
    private val items: List<List<ChannelBroadcast>>,
    private val isEnabled: Boolean,
    private val selection: ChannelEntry?,
    private val isExpanded: Boolean,
    private val timeLabel: Pair<*, *>?,
    private val visibleState: MutableState<Boolean>,
    private val dismissedState: MutableState<Boolean>,
    private val focusedItem: ChannelEntry?,
    private val scrollState: MutableState<Boolean>,
    private val repository: ChannelListViewModel,
    private val titleState: MutableState<Pair<Int, String?>?>,
    private val subtitleState: MutableState<Pair<String?, Any?>?>,
    private val progressState: MutableState<Boolean>,
    private val listState: MutableIntState,
    private val currentItem: MutableState<ChannelOsdState>,
    private val errorState: MutableState<String?>,
    private val firstIndexState: MutableIntState,
    private val middleIndexState: MutableIntState,
    private val lastIndexState: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        Box(Modifier.fillMaxSize()) {
            // The panel shows only while the overlay is visible and not dismissed; flipping either
            // state starts the enter or exit animation.
            val showPanel = visibleState.value && !dismissedState.value
            // The offset lambdas receive the panel's full width, so the panel starts and ends
            // fully outside its place toward the end side while it fades.
            AnimatedVisibility(
                visible = showPanel,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(top = 40.dp, end = 36.dp, bottom = 40.dp),
                enter = slideInHorizontally(initialOffsetX = { it }) + fadeIn(),
                exit = slideOutHorizontally(targetOffsetX = { it }) + fadeOut(),
            ) {
                OverlayPanel(
                    isExpanded,
                    focusedItem,
                    scrollState,
                    repository,
                    titleState,
                    subtitleState,
                    progressState,
                    listState,
                    currentItem,
                    errorState,
                )
            }
            // The OSD uses the same condition but is not wrapped in AnimatedVisibility, so it
            // disappears at once while the panel is still sliding out.
            if (visibleState.value && !dismissedState.value) {
                // Declared after the panel in the Box, so it is drawn above it. The selection is
                // passed only as whether it is non-null, and the index states are read here, so
                // changing them recomposes this block.
                currentItem.value.ChannelOsd(
                    settings,
                    channel,
                    items,
                    firstIndexState.intValue,
                    middleIndexState.intValue,
                    lastIndexState.intValue,
                    isEnabled,
                    selection != null,
                    isExpanded,
                    timeLabel,
                )
            }
        }
    }
}
