/*
 * Renders a remote-control TV guide: a header for one program, a time ruler, and a lazy list of
 * channel rows whose program cells sit on one shared horizontal timeline at 8 dp per minute.
 * GuideScreen collects the view model's flows and keeps the selection in local state: channel
 * index, program index, focus area, menu flag, chosen action and toast. It turns D-pad key events
 * on a single focused Box into changes to that state, and effects keyed on the selection scroll
 * the timeline and channel list to follow it. Confirming a program opens an overlay whose actions
 * depend on whether it has ended, is on air or is upcoming. The actions call view-model operations
 * and report outcomes through a toast that clears after three seconds.
 */
package app.guide

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import app.ui.icons.catchupIcon
import kotlinx.coroutines.delay
import app.data.model.Channel
import app.data.model.ChannelInfo
import permissions.rememberPermissionRequest
import app.ui.theme.accentColor
import app.ui.theme.accentDimColor
import app.ui.theme.bodyFont
import app.ui.theme.borderColor
import app.ui.theme.displayFont
import app.ui.theme.errorColor
import app.ui.theme.panelColor
import app.ui.theme.successColor
import app.ui.theme.textMuted
import app.ui.theme.textPrimary
import app.ui.theme.textSecondary
import app.ui.theme.textStrong
import app.ui.ScreenContainer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

// ─── Layout constants ─────────────────────────────────────────────────────────

val panelWidth = 300.dp
/**
 * Height of every channel row, used for both the channel panel and the program cells beside it.
 */
val rowHeight = 104.dp
/**
 * Lower bound on a program cell's width, so a very short program stays wide enough to show and
 * focus; at 8 dp per minute anything under about nine minutes is widened to this.
 */
val minCellWidth = 70.dp

// Width kept free for the title when a program label is shifted inside its cell.
val cellHeight = 180.dp

// ─── Main screen ──────────────────────────────────────────────────────────────

/**
 * Full-screen TV Guide: channel rows over a horizontally scrolling timeline,
 * a header for the highlighted program and an action menu for the focused one.
 */
@Composable
fun GuideScreen(
    onBack: () -> Unit,
    onPlay: () -> Unit,
    onCatchup: () -> Unit,
    vm: TvGuideViewModel = hiltViewModel(),
) {
    // Each flow is collected as State, so reading .value here or in the helpers that take the
    // State makes this composable recompose when it emits.
    val uiState = vm.uiStateFlow.collectAsState()
    val now = vm.nowSecondsFlow.collectAsState()
    val reminders = vm.pendingRequests.collectAsState()
    val recordings = vm.favouritesFlow.collectAsState()
    val requestPermission = rememberPermissionRequest()
    val rows = uiState.value.rows

    // The selection lives in remembered state rather than in the view model, so it survives
    // recomposition but starts at channel 0, program 0 with focus on the channel column whenever
    // the screen enters composition.
    val channelIndex = remember { mutableIntStateOf(0) }
    val programIndex = remember { mutableIntStateOf(0) }
    // CHANNELS means the left channel panel is highlighted; PROGRAMS means programIndex picks a
    // cell in the current row and arrow keys move along the timeline.
    val focus = remember { mutableStateOf(GuideFocus.CHANNELS) }
    val menuOpen = remember { mutableStateOf(false) }
    // Index into the actions list below; it is reset to 0 each time the menu opens and clamped to
    // the list bounds by the key handler.
    val actionIndex = remember { mutableIntStateOf(0) }
    val toast = remember { mutableStateOf<Tag?>(null) }

    val currentToast = toast.value
    // Keyed on the toast value, so a new toast cancels the running timer and starts a fresh
    // three-second one; setting null also restarts the effect, but the null check makes that run
    // do nothing.
    LaunchedEffect(currentToast) {
        if (currentToast != null) {
            delay(3000)
            toast.value = null
        }
    }

    // Captured for the menu click lambdas, which run outside composition where the composable
    // stringResource cannot be called, so they resolve text with resources.getString instead.
    val resources = LocalContext.current.resources
    val listState = rememberLazyListState()
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    val focusRequester = remember { FocusRequester() }

    // Null while rows are still empty or if channelIndex is out of range; everything below that
    // needs a row checks for this.
    val currentRow = rows.getOrNull(channelIndex.intValue)
    // Only a program the user has actually focused counts here; with focus on the channel column
    // this is always null, which also keeps the action menu from being built.
    val focusedProgram = if (focus.value == GuideFocus.PROGRAMS) {
        currentRow?.programs?.getOrNull(programIndex.intValue)
    } else {
        null
    }
    // The focused program, else the one on air, else the next one.
    val highlightedProgram = focusedProgram
        ?: currentRow?.programs?.firstOrNull { it.start <= getTimeValue(now) && getTimeValue(now) < it.end }
        ?: currentRow?.programs?.firstOrNull { it.end > getTimeValue(now) }

    // Re-aligns the timeline whenever the selection, the loaded state of the current row or the
    // range start changes; now is not a key, so the live clock alone never scrolls the view.
    LaunchedEffect(
        focus.value,
        programIndex.intValue,
        channelIndex.intValue,
        rows.isNotEmpty(),
        uiState.value.startTime,
        currentRow?.loaded,
    ) {
        // In PROGRAMS focus the timeline follows the focused cell's start; otherwise it follows
        // the current time.
        val target = if (focus.value == GuideFocus.PROGRAMS && focusedProgram != null) {
            focusedProgram.start
        } else {
            getTimeValue(now)
        }
        // The 240 dp subtracted equals 30 minutes at 8 dp per minute, so the target lands half an
        // hour in from the left edge; e.g. a target 2 h after the range start gives 960 − 240 =
        // 720 dp, converted to pixels, and targets in the first half hour clamp to 0.
        val offsetPx = with(density) { timeToOffset(target, uiState.value.startTime).dp.toPx() - 240.dp.toPx() }
        scrollState.animateScrollTo(offsetPx.toInt().coerceAtLeast(0))
    }

    // Keeps the selected channel row scrolled into view; skipped while the list is empty because
    // there is no item to scroll to.
    LaunchedEffect(channelIndex.intValue, rows.isNotEmpty()) {
        if (rows.isNotEmpty()) {
            listState.animateScrollToItem(channelIndex.intValue)
        }
    }

    // Runs once per channel change, passing the new index to the view model together with an empty
    // list.
    LaunchedEffect(channelIndex.intValue) {
        vm.refreshAround(channelIndex.intValue, emptyList())
    }

    // Guards a one-time step: when the first non-empty rows arrive, programIndex is set to the
    // on-air (or next) program of the selected row, so entering the programs later already starts
    // at the current time.
    val initialized = remember { mutableStateOf(false) }
    LaunchedEffect(rows) {
        if (!initialized.value && rows.isNotEmpty()) {
            initialized.value = true
            val programs = rows.getOrNull(channelIndex.intValue)?.programs.orEmpty()
            updateScrollIndex(findCurrentIndex(now, programs), programIndex)
        }
    }

    // The key handler sits on the Box below, so it only receives D-pad events once focus is
    // requested here, which happens when rows first become non-empty.
    LaunchedEffect(rows.isNotEmpty()) {
        if (rows.isNotEmpty()) {
            focusRequester.requestFocus()
        }
    }

    // Built only while the menu is open on a focused program; otherwise the list is empty, so the
    // key handler has nothing to invoke.
    val actions = if (menuOpen.value && currentRow != null && focusedProgram != null) {
        val time = getTimeValue(now)
        val live = focusedProgram.start <= time && time < focusedProgram.end
        // Both live and ended derive from the same clock value; a program exactly at its end
        // second counts as ended, not live.
        val ended = focusedProgram.end <= now.value
        val channel = currentRow.channel
        // Prefers a recording scheduled for this specific program; for a live program it falls
        // back to any recording currently running on the channel, so the live menu can offer to
        // stop it.
        val recording = vm.findScheduledRecording(channel, focusedProgram, recordings.value)
            ?: if (live) vm.findActiveRecording(channel, recordings.value) else null
        // The pending-requests map is keyed by the view model's recordingKey for this channel and
        // program, and the reminder entry's label and emphasis depend on that key being present.
        val reminderSet = reminders.value.containsKey(vm.recordingKey(channel, focusedProgram))
        buildList {
            // Exactly one of three menus is built, by program state: ended, on air, or upcoming;
            // each ends with an entry that only closes the menu.
            if (ended) {
                if (TvGuideViewModel.hasCatchup(channel, focusedProgram, now.value)) {
                    // For an ended program the catch-up entry is listed first and marked primary,
                    // and only when the view model reports catch-up for this channel, program and
                    // time.
                    add(MenuItem(stringResource(2131689900), primary = true, onClick = {
                        vm.openCatchup(channel, focusedProgram)
                        onCatchup()
                        setFlag(menuOpen, false)
                    }))
                }
                // Closes the menu without any other effect; the same entry ends the live and
                // upcoming menus.
                add(MenuItem(stringResource(2131689623), onClick = { setFlag(menuOpen, false) }))
            } else if (live) {
                // Playing a live program first tells the view model which channel to move to, then
                // calls onPlay to navigate, then closes the menu.
                add(MenuItem(stringResource(2131689902), primary = true, onClick = {
                    vm.scrollToChannel(channel)
                    onPlay()
                    setFlag(menuOpen, false)
                }))
                if (TvGuideViewModel.hasCatchup(channel, focusedProgram, now.value)) {
                    add(MenuItem(stringResource(2131689901), onClick = {
                        vm.openCatchup(channel, focusedProgram)
                        onCatchup()
                        setFlag(menuOpen, false)
                    }))
                }
                // Shows a stop entry when a recording was found above, otherwise an entry to start
                // recording the channel now; the result callback turns the boolean outcome into a
                // toast with matching text and highlight.
                if (recording != null) {
                    add(MenuItem(stringResource(2131689896), destructive = true, onClick = {
                        setFlag(menuOpen, false)
                        vm.stopRecording(recording, PlaybackTextMapper(resources, true, toast))
                    }))
                } else {
                    add(MenuItem(stringResource(2131689892), onClick = {
                        setFlag(menuOpen, false)
                        vm.recordNow(channel) { toast.value = Tag(resources.getString(if (it) 2131690063 else 2131690035), it) }
                    }))
                }
                add(MenuItem(stringResource(2131689623), onClick = { setFlag(menuOpen, false) }))
            } else {
                // The reminder entry's label depends on whether a reminder is already pending, and
                // it is primary only when none is. On click it requests the permission, closes the
                // menu, and toasts a text chosen by whether scheduleIfAbsent added one, always
                // highlighted.
                add(MenuItem(stringResource(if (reminderSet) 2131689893 else 2131690078), primary = !reminderSet, onClick = {
                    requestPermission()
                    setFlag(menuOpen, false)
                    toast.value = Tag(resources.getString(if (vm.scheduleIfAbsent(channel, focusedProgram)) 2131690078 else 2131689893), true)
                }))
                // Same stop-or-create choice as for live programs, but creating schedules a
                // recording of this program, and the text mapper receives false instead of true.
                if (recording != null) {
                    add(MenuItem(stringResource(2131689890), destructive = true, onClick = {
                        setFlag(menuOpen, false)
                        vm.stopRecording(recording, PlaybackTextMapper(resources, false, toast))
                    }))
                } else {
                    // The scheduling result reaches the toast through the callback, using the same
                    // success and failure texts as recording now.
                    add(MenuItem(stringResource(2131689894), onClick = {
                        setFlag(menuOpen, false)
                        vm.scheduleRecording(channel, focusedProgram) { toast.value = Tag(resources.getString(if (it) 2131690063 else 2131690035), it) }
                    }))
                }
                add(MenuItem(stringResource(2131689623), onClick = { setFlag(menuOpen, false) }))
            }
        }
    } else {
        emptyList()
    }

    // Back unwinds one level at a time: close the menu, then leave the programs for the channel
    // column, and only then leave the screen through onBack.
    BackHandler {
        when {
            menuOpen.value -> setFlag(menuOpen, false)
            focus.value == GuideFocus.PROGRAMS -> focus.value = GuideFocus.CHANNELS
            else -> onBack()
        }
    }

    // Only key-down events are handled; key-up events return false so they pass through
    // unconsumed.
    ScreenContainer(null) {
        // One focusable Box receives every key event through onPreviewKeyEvent, so the child
        // composables never need focus themselves; returning true consumes the event.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(focusRequester)
                .onPreviewKeyEvent { event ->
                    if (event.type != KeyEventType.KeyDown) return@onPreviewKeyEvent false
                    // While the menu is open, arrow keys move only the action highlight and never
                    // the guide selection underneath.
                    if (menuOpen.value) {
                        when (event.key) {
                            Key.DirectionUp -> {
                                actionIndex.intValue = (actionIndex.intValue - 1).coerceAtLeast(0)
                                true
                            }
                            Key.DirectionDown -> {
                                // lastIndex is −1 for an empty list, so it is raised to 0 to keep
                                // the upper bound from going below the lower one.
                                actionIndex.intValue = (actionIndex.intValue + 1).coerceAtMost(actions.lastIndex.coerceAtLeast(0))
                                true
                            }
                            Key.DirectionCenter, Key.Enter -> {
                                // Invoking the entry's action runs its onClick lambda; an
                                // out-of-range index does nothing but still consumes the key.
                                actions.getOrNull(actionIndex.intValue)?.action?.invoke()
                                true
                            }
                            else -> false
                        }
                    } else {
                        when (event.key) {
                            // Up and down are consumed even at the first or last channel, so the
                            // key never moves focus out of the guide.
                            Key.DirectionUp, Key.DirectionDown -> {
                                val target = channelIndex.intValue + if (event.key == Key.DirectionUp) -1 else 1
                                // The move happens only when the target row exists, so the index
                                // never leaves rows.indices.
                                if (target in rows.indices) {
                                    if (focus.value == GuideFocus.PROGRAMS) {
                                        // In PROGRAMS focus the program index is re-picked in the
                                        // new row to match the time of the current cell; on the
                                        // channel column only the row changes.
                                        syncSelection(focusedProgram, rows, now, channelIndex, programIndex, target)
                                    } else {
                                        updateSelectedIndex(target, channelIndex)
                                    }
                                }
                                true
                            }
                            // From the channel column, Right enters the row at its current
                            // program; inside the row it steps forward and stops at the last cell.
                            // A null row gives −1 as the bound, so nothing moves.
                            Key.DirectionRight -> {
                                if (focus.value == GuideFocus.CHANNELS) {
                                    selectCurrentChannel(currentRow, now, programIndex, focus)
                                } else if (programIndex.intValue < (currentRow?.programs?.lastIndex ?: -1)) {
                                    updateScrollIndex(programIndex.intValue + 1, programIndex)
                                }
                                true
                            }
                            // Left in the first cell returns focus to the channel column instead
                            // of stepping.
                            Key.DirectionLeft -> {
                                if (focus.value == GuideFocus.PROGRAMS) {
                                    if (programIndex.intValue > 0) {
                                        updateScrollIndex(programIndex.intValue - 1, programIndex)
                                    } else {
                                        focus.value = GuideFocus.CHANNELS
                                    }
                                    true
                                } else {
                                    // Left on the channel column is not consumed, so the event
                                    // stays available to whatever handles it outside this Box.
                                    false
                                }
                            }
                            // Confirming a focused program opens its menu with the first action
                            // highlighted; in any other case it behaves like Right from the
                            // channel column.
                            Key.DirectionCenter, Key.Enter -> {
                                if (focus.value == GuideFocus.PROGRAMS && focusedProgram != null) {
                                    actionIndex.intValue = 0
                                    setFlag(menuOpen, true)
                                } else {
                                    selectCurrentChannel(currentRow, now, programIndex, focus)
                                }
                                true
                            }
                            else -> false
                        }
                    }
                }
                .focusable(),
        ) {
            // Header, ruler and channel list are stacked; the spinner, action menu and toast below
            // are drawn over this column inside the same Box.
            Column(modifier = Modifier.fillMaxSize()) {
                ProgramHeader(highlightedProgram, now.value)
                // The ruler and every channel row take the same ScrollState, so they scroll
                // horizontally together.
                TimeRuler(uiState.value.startTime, uiState.value.endTime, scrollState)
                // Rows are laid out lazily, so only channel rows near the viewport are composed.
                LazyColumn(state = listState) {
                    itemsIndexed(rows) { index, row ->
                        val selected = index == channelIndex.intValue
                        // Only the selected row gets focused true or a real focusedProgramIndex;
                        // every other row gets false and −1, which matches no cell.
                        ChannelSection(
                            row = row,
                            focused = selected && focus.value == GuideFocus.CHANNELS,
                            focusedProgramIndex = if (selected && focus.value == GuideFocus.PROGRAMS) programIndex.intValue else -1,
                            now = now.value,
                            rangeStart = uiState.value.startTime,
                            rangeEnd = uiState.value.endTime,
                            reminders = reminders.value,
                            scrollState = scrollState,
                        )
                    }
                }
            }
            // While no rows have arrived, a spinner is drawn over the empty column.
            if (rows.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LoadingSpinner()
                }
            }
            // The overlay shows under the same condition that makes the actions list non-empty, so
            // it never opens with an empty list.
            if (menuOpen.value && currentRow != null && focusedProgram != null) {
                ChannelDetails(currentRow.channel, focusedProgram, now.value, actions, actionIndex.intValue)
            }
            // The toast is drawn last, above the menu overlay.
            toast.value?.let { OptionRow(it) }
        }
    }
}

// ─── Channel row (cells) ──────────────────────────────────────────────────────

@Composable
fun ChannelSection(
    row: GuideRow,
    focused: Boolean,
    focusedProgramIndex: Int,
    now: Long,
    rangeStart: Long,
    rangeEnd: Long,
    reminders: Map<String, *>,
    scrollState: ScrollState,
) {
    // Each row is a fixed-width channel panel followed by the program timeline taking the
    // remaining width.
    Row(modifier = Modifier.height(rowHeight), verticalAlignment = Alignment.Top) {
        // The panel's highlight and thicker border show only while this row is selected with focus
        // on the channel column.
        Row(
            modifier = Modifier
                .width(panelWidth)
                .fillMaxHeight()
                .padding(end = 14.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(if (focused) accentDimColor else Color(0x0DFFFFFF))
                .border(
                    if (focused) 2.dp else 1.dp,
                    if (focused) accentColor else borderColor,
                    RoundedCornerShape(16.dp),
                )
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The number is shown only when the channel has one; five-digit and longer numbers use
            // a smaller font so they fit beside the logo.
            val number = row.channel.number
            if (number != null) {
                Text(
                    text = number.toString(),
                    modifier = Modifier.widthIn(min = 40.dp),
                    color = textSecondary,
                    fontSize = (if (number >= 10000) 16 else 18).sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = displayFont,
                    maxLines = 1,
                )
            }
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF0F1420))
                    .border(1.dp, borderColor, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The logo loads asynchronously into a fixed 44 dp box, so rows keep their layout
                // while it loads or if it fails.
                AsyncImage(model = row.channel.logoUrl, contentDescription = null, modifier = Modifier.size(44.dp))
            }
            // Channels flagged as favorite get the accent color for their name.
            Text(
                text = row.channel.name,
                color = if (row.channel.isFavorite) accentColor else textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = bodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }

        // One half-hour slot is 240 dp, because the timeline uses 8 dp per minute.
        val density = LocalDensity.current
        val slotWidthPx = with(density) { 240.dp.toPx() }
        // derivedStateOf turns the pixel scroll position into a slot number, so this row
        // recomposes only when the scroll crosses a slot boundary, not on every pixel.
        val firstVisibleSlot = remember(scrollState, slotWidthPx) {
            derivedStateOf { (scrollState.value / slotWidthPx).toInt() }
        }
        // Only programs from two half-hour slots before to nine after the scroll position are composed.
        val visibleStart = (firstVisibleSlot.value - 2) * 30 * 60L + rangeStart
        // Example at density 2: a slot is 480 px, a scroll of 1500 px gives slot 3, so programs
        // are composed between rangeStart + 1800 s and rangeStart + 21600 s.
        val visibleEnd = (firstVisibleSlot.value + 9) * 30 * 60L + rangeStart

        // The inner Box is the scrollable content; its width, not the viewport, decides how far
        // the shared ScrollState can move.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .horizontalScroll(scrollState),
        ) {
            // The track spans the whole range at 8 dp per minute, e.g. a 6-hour range gives 2880
            // dp; cells are placed inside it by x offset.
            Box(
                modifier = Modifier
                    .width((((rangeEnd - rangeStart) / 60).toInt() * 8f).dp)
                    .fillMaxHeight(),
            ) {
                // An empty row shows a status text instead of cells: a loading text until the row
                // is marked loaded, then a resource string. It is placed 16 dp after the
                // current-time position so it appears near the scrolled-to area.
                if (row.programs.isEmpty()) {
                    Text(
                        text = if (!row.loaded) "Loading guide\u2026" else stringResource(2131690050),
                        modifier = Modifier
                            .offset(x = (timeToOffset(now, rangeStart) + 16).dp)
                            .align(Alignment.CenterStart),
                        color = textSecondary,
                        fontSize = 15.sp,
                        fontFamily = bodyFont,
                    )
                }
                row.programs.forEachIndexed { index, program ->
                    val programFocused = index == focusedProgramIndex
                    // The focused cell is always composed, even outside the window, so focus never
                    // points at a missing cell; others are kept only if they overlap the window.
                    if (programFocused || program.end > visibleStart && program.start < visibleEnd) {
                        val live = now < program.end && program.start <= now
                        // Reminder lookup here builds its key as channel id, a bar and the start
                        // in seconds.
                        val reminderSet = reminders.containsKey(row.channel.id + "|" + program.start)
                        // Cells that begin before the range start are clamped to offset 0 by
                        // timeToOffset.
                        val startOffset = timeToOffset(program.start, rangeStart)
                        // Width counts only the part after rangeStart, so a cell starting before
                        // the range does not run past its end time; e.g. a 30-minute program is
                        // 240 dp and a 5-minute one, 40 dp, is raised to 70 dp.
                        val width = ((program.end - maxOf(program.start, rangeStart)) / 60f * 8f).dp
                            .coerceAtLeast(minCellWidth)
                        val startPx = with(density) { startOffset.dp.toPx() }
                        // The label may shift at most the cell width minus cellHeight, e.g. 60 dp
                        // for a 240 dp cell; cells narrower than cellHeight get 0 and never shift.
                        val maxShiftPx = with(density) { (width - cellHeight).toPx() }.coerceAtLeast(0f)
                        val catchupDays = row.channel.catchupDays
                        // Catch-up is flagged only for ended programs that started within the
                        // channel's catch-up window; e.g. 7 days gives a window of 604800 s before
                        // now. A non-positive day count disables it.
                        val catchup = catchupDays > 0 && program.end <= now && program.start >= now - catchupDays * 86400L
                        // textOffset is passed as a lambda so the scroll position is read inside
                        // the cell's layout offset, letting the label follow scrolling without
                        // recomposing the row.
                        ProgramItem(
                            program = program,
                            live = live,
                            focused = programFocused,
                            reminderSet = reminderSet,
                            catchup = catchup,
                            modifier = Modifier.offset(x = startOffset.dp).width(width),
                            textOffset = { (scrollState.value - startPx).coerceIn(0f, maxShiftPx) },
                        )
                    }
                }
            }
        }
    }
}

// ─── Program cell ─────────────────────────────────────────────────────────────

@Composable
fun ProgramItem(
    program: ChannelInfo,
    live: Boolean,
    focused: Boolean,
    reminderSet: Boolean,
    catchup: Boolean,
    modifier: Modifier,
    textOffset: () -> Float,
) {
    // The caller's modifier sets the x offset and width; the end padding leaves an 8 dp gap before
    // the next cell, taken from this cell's own width.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(end = 8.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(if (focused) accentDimColor else Color(if (live) 0x12FFFFFF else 0x0BFFFFFF))
            .border(
                if (focused) 2.dp else 1.dp,
                if (focused) accentColor else borderColor,
                RoundedCornerShape(14.dp),
            )
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        // Keeps the label visible while the cell is partly scrolled out on the left.
        Column(modifier = Modifier.offset { IntOffset(textOffset().roundToInt(), 0) }) {
            // The title row holds the title and, when set, a reminder bell.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight with fill false lets the title shrink and ellipsize to leave room for the
                // bell, without stretching when it is short.
                Text(
                    text = program.title,
                    modifier = Modifier.weight(1f, fill = false),
                    color = if (focused) textStrong else textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = bodyFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                if (reminderSet) {
                    Icon(
                        imageVector = app.ui.icons.AppIcons.Notifications,
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = accentColor,
                    )
                }
            }
            // The second line holds an optional catch-up icon and the time range, which adds a
            // LIVE marker while on air.
            Row(
                modifier = Modifier.padding(top = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (catchup) {
                    Icon(
                        imageVector = catchupIcon,
                        contentDescription = null,
                        modifier = Modifier.size(13.dp),
                        tint = accentColor,
                    )
                }
                // Times are shown as start and end in HH:mm; live cells use the accent color for
                // this line.
                Text(
                    text = formatTime(program.start) + " \u2013 " + formatTime(program.end) + (if (live) "  \u00b7 LIVE" else ""),
                    color = if (live) accentColor else textSecondary,
                    fontSize = 13.sp,
                    fontFamily = bodyFont,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Converts epoch seconds to milliseconds and formats as 24-hour HH:mm in the device's default
 * locale and time zone; a new SimpleDateFormat is built on each call.
 */
fun formatTime(seconds: Long): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(seconds * 1000L))

// ─── Program action menu ──────────────────────────────────────────────────────

@Composable
fun ChannelDetails(
    channel: Channel,
    program: ChannelInfo,
    now: Long,
    actions: List<MenuItem>,
    selectedActionIndex: Int,
) {
    // Live and ended are computed from the same now value as GuideScreen, so the subtitle matches
    // the menu branch the actions came from.
    val live = now < program.end && program.start <= now
    val ended = program.end <= now
    // The scrim fills the screen behind the centered panel; key input is still handled by
    // GuideScreen's Box, not by this overlay.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0xB3000000)),
        contentAlignment = Alignment.Center,
    ) {
        // The panel shows channel, title and times, then one chip per action.
        Column(
            modifier = Modifier
                .width(560.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(panelColor)
                .border(1.dp, borderColor, RoundedCornerShape(22.dp))
                .padding(28.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = channel.name,
                color = accentColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = bodyFont,
            )
            Text(
                text = program.title,
                color = textStrong,
                fontSize = 23.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = displayFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Text(
                text = formatTime(program.start) + " \u2013 " + formatTime(program.end) + (if (live) "  \u00b7 LIVE now" else ""),
                color = textSecondary,
                fontSize = 15.sp,
                fontFamily = bodyFont,
            )
            // Ended programs get an extra line of text from a resource string under the time
            // range.
            if (ended) {
                Text(
                    text = stringResource(2131689898),
                    modifier = Modifier.padding(top = 4.dp),
                    color = textSecondary,
                    fontSize = 15.sp,
                    fontFamily = bodyFont,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The chip matching the action index from GuideScreen is drawn focused; each entry's
            // selected and enabled properties are passed as the chip's primary and destructive
            // flags.
            actions.forEachIndexed { index, action ->
                StatusChip(action.title, index == selectedActionIndex, action.selected, action.enabled)
            }
        }
    }
}

// ─── Program info panel ───────────────────────────────────────────────────────

@Composable
fun ProgramHeader(
    program: ChannelInfo?,
    now: Long,
) {
    // The header describes the program GuideScreen highlights, which may be the focused, on-air or
    // next program of the current row, or none.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0x0DFFFFFF))
            .border(1.dp, borderColor, RoundedCornerShape(18.dp))
            .padding(horizontal = 26.dp, vertical = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The badge reads NOW for an on-air program, NEXT for one not yet started, and GUIDE when
        // there is no program or it has already ended.
        val live = program != null && now < program.end && program.start <= now
        val upcoming = program != null && program.start > now
        Box(
            modifier = Modifier
                .height(30.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(if (live) 0x2922A3E8 else 0x14FFFFFF))
                .border(1.dp, if (live) Color(0x8022A3E8) else borderColor, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = if (live) "NOW" else if (upcoming) "NEXT" else "GUIDE",
                color = if (live) accentColor else textMuted,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = bodyFont,
            )
        }
        // With no program, the title falls back to a resource string and the description and time
        // lines are omitted.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = program?.title ?: stringResource(2131689895),
                color = textStrong,
                fontSize = 24.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = displayFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Blank or missing descriptions are dropped so no empty line is reserved.
            val description = program?.description?.takeUnless { it.isBlank() }
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 5.dp),
                    color = textMuted,
                    fontSize = 16.sp,
                    fontFamily = bodyFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            if (program != null) {
                Text(
                    text = formatTime(program.start) + " \u2013 " + formatTime(program.end),
                    color = textStrong,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = bodyFont,
                )
            }
        }
    }
}

// ─── Option row & status chip ─────────────────────────────────────────────────

@Composable
fun OptionRow(
    option: Tag,
) {
    // The toast is placed at the bottom center of the full screen, over everything drawn before
    // it.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Row(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(panelColor)
                .border(
                    1.dp,
                    if (option.highlighted) Color(0x4D34CFB1) else errorColor.copy(alpha = 0.45f),
                    RoundedCornerShape(14.dp),
                )
                .padding(horizontal = 26.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The highlighted flag picks both icon and colors: a completed icon with the success
            // tint, or an alert icon with the error tint and border.
            Icon(
                imageVector = if (option.highlighted) app.ui.icons.CompletedIcon else app.ui.icons.IconFactory.getAlertIcon(),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = if (option.highlighted) successColor else errorColor,
            )
            Text(
                text = option.label,
                color = textStrong,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = bodyFont,
            )
        }
    }
}

/**
 * One full-width action row in the menu; focused means the key selection is on it, while primary
 * and destructive only change the text color.
 */
@Composable
fun StatusChip(
    label: String,
    focused: Boolean,
    primary: Boolean,
    destructive: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(if (focused) accentColor else Color(0x0AFFFFFF))
            .border(
                if (focused) 2.dp else 1.dp,
                if (focused) textStrong else borderColor,
                RoundedCornerShape(14.dp),
            )
            .padding(horizontal = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Text color precedence: focused wins over destructive, which wins over primary, which
        // wins over the default.
        Text(
            text = label,
            color = if (focused) Color(0xFF0B0F19) else if (destructive) errorColor else if (primary) accentColor else textPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = bodyFont,
        )
    }
}

// ─── Loading spinner ──────────────────────────────────────────────────────────

@Composable
fun LoadingSpinner() {
    // The rotation runs from 0 to 360 degrees linearly over 900 ms and repeats, giving a constant
    // spin.
    val transition = rememberInfiniteTransition(label = "spin")
    val rotation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 900, easing = LinearEasing)),
        label = "a",
    )
    // A 270-degree arc with round caps is drawn inside the rotation, so the gap turns with it.
    Canvas(modifier = Modifier.size(44.dp)) {
        rotate(rotation.value) {
            drawArc(
                color = accentColor,
                startAngle = 0f,
                sweepAngle = 270f,
                useCenter = false,
                style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round),
            )
        }
    }
}

// ─── Focus helpers ────────────────────────────────────────────────────────────

fun findCurrentIndex(now: State<Long>, programs: List<ChannelInfo>): Int {
    // The end bound is exclusive, so at a boundary second the later program counts as on air.
    val activeIndex = programs.indexOfFirst { getTimeValue(now) in it.start..<it.end }
    if (activeIndex >= 0) return activeIndex
    // When nothing is on air, the first program that ends after now is taken, i.e. the next
    // upcoming one.
    val nextIndex = programs.indexOfFirst { it.end > getTimeValue(now) }
    // Falls back to 0 when every program has ended or the list is empty. Example: with 10:00–11:00
    // and 11:00–12:00, now 11:30 gives 1 and 12:30 gives 0.
    return nextIndex.takeIf { it >= 0 } ?: 0
}

/** Moves to another channel row and focuses the program airing at the same time. */
fun syncSelection(
    program: ChannelInfo?,
    rows: List<GuideRow>,
    now: State<Long>,
    channelIndex: MutableIntState,
    programIndex: MutableIntState,
    targetIndex: Int,
) {
    // The reference time is the start of the focused program, or the current time when none is
    // focused.
    val time = program?.start ?: getTimeValue(now)
    val programs = rows.getOrNull(targetIndex)?.programs.orEmpty()
    // Picks the first program in the target row that is still running at that time. Example: from
    // a cell starting 20:00, a row with 19:30–20:15 and 20:15–21:00 gives index 0.
    var index = programs.indexOfFirst { time < it.end }
    // If every program in the target row ends before that time, the last one is chosen.
    if (index < 0) index = programs.lastIndex
    updateSelectedIndex(targetIndex, channelIndex)
    // An empty target row still gives −1 after the fallback, so 0 is stored instead.
    updateScrollIndex(if (index >= 0) index else 0, programIndex)
}

/**
 * Converts an absolute time in seconds to an x position in dp at 8 dp per minute, clamped at 0;
 * e.g. 90 minutes after the range start gives 720.
 */
fun timeToOffset(seconds: Long, timeRangeStart: Long): Float =
    ((seconds - timeRangeStart) / 60f * 8f).coerceAtLeast(0f)

/**
 * Draws the time labels above the channel rows, scrolled by the same ScrollState so labels stay
 * over the matching cells.
 */
@Composable
fun TimeRuler(
    timeRangeStart: Long,
    timeRangeEnd: Long,
    scrollState: ScrollState,
) {
    Row(modifier = Modifier.height(30.dp), verticalAlignment = Alignment.Top) {
        // Leaves room on the left for the channel panel column so the labels start beside it.
        Spacer(modifier = Modifier.width(panelWidth + 14.dp))
        Box(modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState)) {
            // Whole minutes in the range; the label track uses the same 8 dp per minute as the
            // program rows.
            val minutes = ((timeRangeEnd - timeRangeStart) / 60).toInt()
            Box(modifier = Modifier.width((minutes * 8f).dp).height(30.dp)) {
                // A label every 30 minutes, including the range start and, when the length is a
                // multiple of 30, its end; e.g. 180 minutes gives 7 labels from 0 to 1440 dp.
                for (minute in 0..minutes step 30) {
                    Text(
                        text = formatTime(minute * 60L + timeRangeStart),
                        modifier = Modifier.offset(x = (minute * 8f).dp).padding(start = 12.dp),
                        color = textSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = bodyFont,
                    )
                }
            }
        }
    }
}

/**
 * Writes the program index; since the state is read during composition, the write triggers
 * recomposition.
 */
fun updateScrollIndex(index: Int, state: MutableIntState) {
    state.intValue = index
}

/**
 * Writes the channel index; the effects keyed on it then scroll the list and timeline.
 */
fun updateSelectedIndex(index: Int, state: MutableIntState) {
    state.intValue = index
}

fun setFlag(state: MutableState<Boolean>, flag: Boolean) {
    state.value = flag
}

/**
 * Reading .value here inside a composable or derived computation subscribes that reader to clock
 * updates.
 */
fun getTimeValue(now: State<Long>): Long = now.value

/**
 * Moves focus into the row's programs at the on-air or next program; with no row or an empty row
 * nothing changes and focus stays where it was.
 */
fun selectCurrentChannel(
    row: GuideRow?,
    now: State<Long>,
    programIndex: MutableIntState,
    focus: MutableState<GuideFocus>,
) {
    val programs = row?.programs.orEmpty()
    // The empty check keeps PROGRAMS focus from being set on a row with no cells to highlight.
    if (programs.isNotEmpty()) {
        updateScrollIndex(findCurrentIndex(now, programs), programIndex)
        focus.value = GuideFocus.PROGRAMS
    }
}
