package app.catchup

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.ui.badge.CatchupHeader
import app.ui.badge.CategoryRow
import app.ui.badge.ChannelRow
import app.ui.badge.DayChip
import app.ui.badge.EmptyMessage
import app.ui.badge.GlassPanel
import app.ui.badge.KeyHints
import app.ui.badge.ProgramDetails
import app.ui.badge.ProgramRow
import app.ui.badge.SectionHint
import app.ui.badge.catchupDayLabel
import app.ui.badge.updateSelectedIndex
import com.telvivik.player.data.catchup.CatchupDay
import com.telvivik.player.data.catchup.CatchupProgramme
import com.telvivik.player.data.catchup.CatchupRules
import java.util.Locale
import screen.CatchupFocus
import screen.CategoryTab

/**
 * The body of the catch-up browser: categories, channels with archive, and the days and programmes
 * of the selected channel. Up/Down move in the focused column, Left/Right move between columns (and
 * change the day in the programme column), CH+/CH- change the channel, OK opens the programme.
 */
@Composable
fun CatchupContent(
    focusRequester: FocusRequester, epg: Ready?, days: List<CatchupDay>, programs: List<CatchupProgramme>,
    nowSeconds: State<Long>, archiveDays: Int, viewModel: CatchupViewModel, tabs: List<CategoryTab>,
    channels: List<Channel>, epgState: State<ProgrammeUiState>, channel: Channel?, dayPrograms: List<CatchupProgramme>,
    program: CatchupProgramme?, selectedDay: MutableIntState, selectedProgram: MutableIntState,
    focus: MutableState<CatchupFocus>, selectedCategory: MutableIntState, selectedChannel: MutableIntState,
    onOpenChannels: () -> Unit, onBack: () -> Unit, categoryListState: LazyListState, categoryKey: State<String?>,
    channelListState: LazyListState, channelsState: State<List<Channel>?>, status: State<Boolean>,
    dayListState: LazyListState, programListState: LazyListState, currentDay: CatchupDay?,
) {
    val now = nowSeconds.value
    fun changeDay(index: Int) {
        if (days.isNotEmpty()) updateSelectedIndex(days, programs, archiveDays, selectedDay, nowSeconds, selectedProgram, index)
    }
    fun changeChannel(delta: Int) {
        if (channels.isEmpty()) return
        selectedChannel.intValue = (selectedChannel.intValue + delta).coerceIn(0, channels.lastIndex)
        selectedDay.intValue = 0
        selectedProgram.intValue = 0
    }
    val keys = Modifier.onKeyEvent { event ->
        if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
        when (event.key) {
            Key.ChannelUp -> { changeChannel(-1); true }
            Key.ChannelDown -> { changeChannel(1); true }
            Key.DirectionUp, Key.DirectionDown -> {
                val delta = if (event.key == Key.DirectionUp) -1 else 1
                when (focus.value) {
                    CatchupFocus.CATEGORIES -> selectedCategory.intValue =
                        (selectedCategory.intValue + delta).coerceIn(0, (tabs.size - 1).coerceAtLeast(0))
                    CatchupFocus.CHANNELS -> changeChannel(delta)
                    else -> if (dayPrograms.isNotEmpty()) {
                        selectedProgram.intValue = (selectedProgram.intValue + delta).coerceIn(0, dayPrograms.lastIndex)
                    }
                }
                true
            }
            Key.DirectionLeft -> {
                when (focus.value) {
                    CatchupFocus.CHANNELS -> focus.value = CatchupFocus.CATEGORIES
                    CatchupFocus.CATEGORIES -> {}
                    // The day list runs from today backwards, so Left goes to the older day.
                    else -> changeDay(selectedDay.intValue + 1)
                }
                true
            }
            Key.DirectionRight, Key.Enter, Key.DirectionCenter, Key.NumPadEnter -> {
                val enter = event.key != Key.DirectionRight
                when (focus.value) {
                    CatchupFocus.CATEGORIES -> {
                        val tab = tabs.getOrNull(selectedCategory.intValue)
                        if (tab != null) viewModel.selectedCategoryState.value = tab.id
                        focus.value = CatchupFocus.CHANNELS
                    }
                    CatchupFocus.CHANNELS -> if (dayPrograms.isNotEmpty()) focus.value = CatchupFocus.PROGRAMS
                    else -> if (!enter) {
                        changeDay(selectedDay.intValue - 1)
                    } else if (channel != null && program != null &&
                        (program.isAiringAt(now) || CatchupRules.isAvailable(program, now, archiveDays))
                    ) {
                        viewModel.openProgramme(channel, program, channels)
                        onOpenChannels()
                    }
                }
                true
            }
            else -> false
        }
    }
    Column(
        Modifier.fillMaxSize().focusRequester(focusRequester).focusable().then(keys)
            .padding(start = 56.dp, top = 44.dp, end = 56.dp, bottom = 36.dp),
    ) {
        CatchupHeader(now, onBack)
        Row(Modifier.weight(1f).padding(top = 26.dp), horizontalArrangement = Arrangement.spacedBy(24.dp)) {
            GlassPanel(Modifier.width(330.dp)) {
                LazyColumn(state = categoryListState) {
                    itemsIndexed(tabs) { index, tab ->
                        CategoryRow(
                            tab,
                            focus.value == CatchupFocus.CATEGORIES && index == selectedCategory.intValue,
                            tab.id == categoryKey.value,
                        )
                    }
                }
            }
            GlassPanel(Modifier.width(470.dp)) {
                SectionHint(stringResource(2131689582).uppercase(Locale.getDefault()))
                if (channelsState.value != null && channels.isEmpty() && !status.value) {
                    EmptyMessage(stringResource(2131689574))
                }
                LazyColumn(state = channelListState) {
                    itemsIndexed(channels) { index, item ->
                        ChannelRow(
                            item,
                            focus.value == CatchupFocus.CHANNELS && index == selectedChannel.intValue,
                            index == selectedChannel.intValue,
                            item.categoryName,
                        )
                    }
                }
            }
            GlassPanel(Modifier.weight(1f)) {
                SectionHint(stringResource(2131689581).uppercase(Locale.getDefault()))
                LazyRow(state = dayListState, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    itemsIndexed(days) { index, day ->
                        DayChip(catchupDayLabel(day), false, day == currentDay && index == selectedDay.intValue)
                    }
                }
                SectionHint(stringResource(2131689595).uppercase(Locale.getDefault()))
                if (channel == null) {
                    EmptyMessage(stringResource(2131689574))
                } else if (epg != null && dayPrograms.isEmpty()) {
                    EmptyMessage(stringResource(2131689575))
                }
                LazyColumn(state = programListState, modifier = Modifier.weight(1f)) {
                    itemsIndexed(dayPrograms) { index, item ->
                        ProgramRow(item, now, archiveDays, focus.value == CatchupFocus.PROGRAMS && index == selectedProgram.intValue)
                    }
                }
                if (program != null) ProgramDetails(program, now, archiveDays)
            }
        }
        KeyHints(
            listOf(
                Pair("OK", stringResource(2131689599)),
                Pair("\u25c0 \u25b6", stringResource(2131689564)),
                Pair("CH+ CH\u2212", stringResource(2131689563)),
                Pair(stringResource(2131691154).uppercase(Locale.getDefault()), stringResource(2131689566)),
            ),
        )
    }
}
