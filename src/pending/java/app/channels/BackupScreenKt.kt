/*
 * Builds a TV-style channel picker whose filter list, channel loading and PIN gate for locked
 * categories share remembered Compose state, plus account rows and helpers for layout constraints,
 * futures and preference storage. In ChannelSelector, the selected filter index and needsPin key
 * an effect that asks the view model for channels, and a counter bumped after each load keys the
 * channel-list scroll. Setting pendingPinCategory opens PinEntryDialog, where a correct PIN calls
 * sessionUnlock so that needsPin can become false on a later composition. The constraint helpers
 * check bounds and then pack them into a Long.
 */
package app.channels

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.accounts.AccountEntry
import app.data.model.Category
import app.data.model.Channel
import app.dialogs.PinEntryDialog
import app.image.RemoteImage
import app.data.filter.FilterEntry
import app.data.filter.PlayerViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

const val EMPTY_MASK_B = 0

const val DEFAULT_VALUE = 0

const val EMPTY_MASK_D = 0

// True when the size lies within the min/max bounds of the constraints.
fun fitsConstraints(constraints: Constraints, size: IntSize): Boolean {
    val minWidth = constraints.minWidth
    val maxWidth = constraints.maxWidth
    val width = size.width
    // Height is only checked once width passes, and both ends are inclusive; for width 0..100,
    // height 50..80 and a 100x40 size, the width passes but 40 < 50, so the result is false.
    if (minWidth <= width && width <= maxWidth) {
        val minHeight = constraints.minHeight
        val maxHeight = constraints.maxHeight
        val height = size.height
        if (minHeight <= height && height <= maxHeight) {
            return true
        }
    }
    return false
}

@Composable
fun ChannelSelector(viewModel: PlayerViewModel, playlists: List<Category>, onSelect: (Channel) -> Unit, onBack: () -> Unit) {
    // The list always starts with "All channels" (null id) and "Favorites", followed by playlists
    // with duplicate ids dropped, keeping the first. It is rebuilt only when the playlists
    // argument changes.
    val allPlaylists = remember(playlists) { buildList { add(FilterEntry(null, "All channels", null)); add(FilterEntry("__favorites__", "Favorites", null)); playlists.distinctBy { it.id }.forEach { add(FilterEntry(it.id, it.name, it)) } } }
    // Index into allPlaylists; it starts at 0, so the picker opens on "All channels".
    val selectedPlaylistIdx = remember { mutableIntStateOf(0) }
    val focusedChannelIdx = remember { mutableIntStateOf(0) }
    // Bumped after every load so the scroll effect below runs again even when the focused index
    // has not changed.
    val loadVersion = remember { mutableIntStateOf(0) }
    // Null means nothing is loaded yet or the selected category is still behind the PIN.
    val allChannels = remember { mutableStateOf<List<Channel>?>(null) }
    val pendingPinCategory = remember { mutableStateOf<Category?>(null) }
    val pinError = remember { mutableStateOf<String?>(null) }

    // getOrNull turns an out-of-range index into a null entry, which gives a null category, no PIN
    // and a loadChannels(null) call.
    val selectedEntry = allPlaylists.getOrNull(selectedPlaylistIdx.intValue)
    val selectedCategory = selectedEntry?.category
    // A locked category needs the PIN unless it was already unlocked in this session.
    val needsPin = if (selectedCategory != null) {
        selectedCategory.isLocked && viewModel.isPinSet() && !viewModel.unlockedCategoryIds.value.contains(selectedCategory.id)
    } else {
        false
    }

    // Keyed on needsPin as well as the index, so a successful unlock reruns this effect and loads
    // the category. Clearing to null while locked hides the channels of the category shown before.
    LaunchedEffect(selectedPlaylistIdx.intValue, needsPin) {
        if (needsPin) {
            allChannels.value = null
        } else {
            allChannels.value = viewModel.loadChannels(selectedEntry)
            loadVersion.intValue++
        }
    }

    // The key joins category and channel id, so the same id under two categories (for example
    // "5:12" and "7:12") stays twice and only exact repeats are dropped.
    val channels = allChannels.value?.distinctBy { it.categoryId + ":" + it.id }

    val filterListState = rememberLazyListState()
    val channelListState = rememberLazyListState()
    val focusRequester = remember { FocusRequester() }

    // Unit key: focus is requested once, when the screen first enters composition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Animates the filter row so the selected entry stays visible.
    LaunchedEffect(selectedPlaylistIdx.intValue) {
        filterListState.animateScrollToItem(selectedPlaylistIdx.intValue)
    }
    // Jumps without animation to the focused channel after each new load or change of focus.
    LaunchedEffect(loadVersion.intValue, focusedChannelIdx.intValue) {
        channelListState.scrollToItem(focusedChannelIdx.intValue)
    }

    // Back closes an open PIN dialog first, and only otherwise leaves the screen.
    BackHandler {
        if (pendingPinCategory.value != null) pendingPinCategory.value = null else onBack()
    }

    BackgroundBox {
        // The state holders themselves are passed rather than their values, so writes made through
        // them change what this function reads on the next composition.
        ChannelSelectorContent(
            focusRequester = focusRequester,
            allPlaylists = allPlaylists,
            needsPin = needsPin,
            selectedEntry = selectedEntry,
            channels = channels,
            onSelect = onSelect,
            pendingPinCategory = pendingPinCategory,
            focusedChannelIdx = focusedChannelIdx,
            selectedPlaylistIdx = selectedPlaylistIdx,
            pinError = pinError,
            loadVersion = loadVersion,
            filterListState = filterListState,
            viewModel = viewModel,
            channelListState = channelListState
        )
    }

    // ── PIN gate for locked categories ──────────────────────────────────────────
    val pinTarget = pendingPinCategory.value
    // Drawn after BackgroundBox, so the dialog appears above the picker.
    if (pinTarget != null) {
        PinEntryDialog(
            title = stringResource(2131690047),
            subtitle = "Enter your PIN to open \u201c${pinTarget.name}\u201d",
            error = pinError.value,
            onConfirm = { pin ->
                pinError.value = null
                if (viewModel.verifyPin(pin)) {
                    // The unlock lasts for the session. Clearing the pending category closes the
                    // dialog.
                    viewModel.sessionUnlock(pinTarget.id)
                    pendingPinCategory.value = null
                } else {
                    // The error stays visible until the next confirm clears it before checking.
                    pinError.value = "Incorrect PIN"
                }
            },
            onDismiss = { pendingPinCategory.value = null }
        )
    }
}

/**
 * Character.isWhitespace is false for no-break spaces such as U+00A0, but isSpaceChar is true for
 * them, so the pair catches both kinds.
 */
fun isWhitespaceOrSpace(ch: Char): Boolean = Character.isWhitespace(ch) || Character.isSpaceChar(ch)

// ── Account row ────────────────────────────────────────────────────────────

@Composable
fun AccountRow(entry: AccountEntry, selected: Boolean, compact: Boolean) {
    // The enum's ordinal chooses the label, so reordering its constants changes the text shown.
    // Only ordinals 0 to 3 are mapped.
    val (statusLabel, statusColor) = when (entry.status.ordinal) {
        0 -> stringResource(2131689511) to Color(0xFF5AD07A)
        1 -> stringResource(2131689519) to AppColors.accent
        2 -> stringResource(2131689524) to AppColors.textMuted
        3 -> stringResource(2131689522) to AppColors.textMuted
        else -> throw NoWhenBranchMatchedException()
    }
    val account = entry.account
    // The entry's own logo wins; otherwise the account logo, unless it is blank.
    val logoUrl = entry.logoUrl ?: account.logoUrl.ifBlank { null }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (selected) Color(0x2222A3E8) else AppColors.card, RoundedCornerShape(12.dp))
            .then(if (selected && entry.isActive()) Modifier.border(1.5.dp, AppColors.accent, RoundedCornerShape(12.dp)) else Modifier)
            .padding(horizontal = 14.dp, vertical = if (compact) 8.dp else 11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(if (compact) 26.dp else 34.dp)
                .clip(RoundedCornerShape(7.dp))
                .background(Color(0x14FFFFFF)),
            contentAlignment = Alignment.Center
        ) {
            // The blank check is repeated because only the account logo is turned into null when
            // blank above, not the entry's own logoUrl.
            if (logoUrl != null && !logoUrl.isBlank()) {
                RemoteImage(logoUrl, null, Modifier.fillMaxSize(), ContentScale.Crop)
            }
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1f gives the name all spare width, which pushes the status text to the row's end.
        BasicText(
            text = account.name,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = if (compact) 15.sp else 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.body
            )
        )
        // Active rows show their own label except in compact mode, and they are always drawn in
        // the same green as ordinal 0.
        val statusText = if (entry.isActive() && !compact) stringResource(2131689530) else statusLabel
        BasicText(
            text = statusText,
            style = TextStyle(
                color = if (entry.isActive()) Color(0xFF5AD07A) else statusColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.body
            )
        )
    }
}

// Completes the returned future with the result of the block run in the given context.
fun launchFuture(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?) =
    getFuture { completer ->
        CoroutineScope(context).launch {
            // Catching Throwable also catches coroutine cancellation, so every outcome of the
            // block reaches the completer instead of escaping the launched coroutine.
            try {
                completer.set(block())
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }
    }

@Composable
fun AccountList(entries: List<AccountEntry>, selectedIndex: Int) {
    // No container wraps these children, so the caller's layout arranges the title, subtitle, rows
    // and footer.
    BasicText(
        text = stringResource(2131689514),
        style = TextStyle(color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.heading)
    )
    Spacer(Modifier.height(4.dp))
    BasicText(
        text = stringResource(2131689512),
        style = TextStyle(color = AppColors.textMuted, fontSize = 13.sp, fontFamily = AppFonts.body)
    )
    Spacer(Modifier.height(14.dp))
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Selection is matched by position, so an out-of-range selectedIndex highlights no row.
        entries.forEachIndexed { index, entry ->
            AccountRow(entry, selected = selectedIndex == index, compact = false)
        }
    }
    Spacer(Modifier.height(12.dp))
    BasicText(
        text = stringResource(2131689513),
        style = TextStyle(color = AppColors.textMuted, fontSize = 13.sp, fontFamily = AppFonts.body)
    )
}

// ── Shared utilities ───────────────────────────────────────────────────────

fun removeKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

/**
 * The defaults give unbounded maxima. The checks run in order: width range, height range, then
 * non-negative minima. For example, createConstraints(10, 5) fails the first with
 * IllegalArgumentException.
 */
fun createConstraints(minWidth: Int = 0, maxWidth: Int = Int.MAX_VALUE, minHeight: Int = 0, maxHeight: Int = Int.MAX_VALUE): Long {
    require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
    require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
    require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
    return packConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

// Shifts all bounds by the given amounts, clamping at 0 and leaving infinite maxima untouched.
fun offsetConstraints(horizontal: Int, constraints: Constraints, vertical: Int): Long {
    // A shrink can push the minimum below zero, so it is clamped. For example, minWidth 10 with
    // horizontal -15 gives 0, while maxWidth 100 gives 85.
    var minWidth = constraints.minWidth + horizontal
    if (minWidth < 0) {
        minWidth = 0
    }
    var maxWidth = constraints.maxWidth
    // Int.MAX_VALUE marks an unbounded maximum, which is kept as is so that adding to it cannot
    // overflow.
    if (maxWidth != Int.MAX_VALUE) {
        maxWidth += horizontal
        if (maxWidth < 0) {
            maxWidth = 0
        }
    }
    var minHeight = constraints.minHeight + vertical
    if (minHeight < 0) {
        minHeight = 0
    }
    var maxHeight = constraints.maxHeight
    if (maxHeight != Int.MAX_VALUE) {
        val shifted = maxHeight + vertical
        maxHeight = if (shifted >= 0) shifted else 0
    }
    // Both bounds move by the same amount and clamp at 0, and an unbounded maximum stays above any
    // minimum, so the order checks in createConstraints still hold.
    return createConstraints(minWidth, maxWidth, minHeight, maxHeight)
}

/**
 * The store's scope runs on the IO dispatcher with a SupervisorJob, so a failing child job does
 * not cancel its siblings. Nothing here ever cancels the scope.
 */
fun preferencesStore(corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?, name: String) =
    preferencesDataStore(name, corruptionHandler, scope = CoroutineScope(Dispatchers.IO + SupervisorJob()))
