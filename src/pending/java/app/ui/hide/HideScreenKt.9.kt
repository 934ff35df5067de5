/*
 * Renders a screen driven by HideViewModel: HideScreen collects the view model's flows, keeps
 * local flags for options, details, dialogs, confirmation and a transient message, and passes all
 * of it to HideScreenContent. Focus is coordinated through returnFocus, which an effect moves
 * focus to only when no confirmation is open or pending. Confirmations go through
 * requestConfirmation, which stores the action to run later together with the focus target to
 * return to. Back presses close the innermost open layer first. ActionRow is a reusable row whose
 * colors follow its own focus state.
 */
package app.ui.hide

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.ScreenContainer
import app.ui.theme.AccentColor
import app.ui.theme.AppFontFamily
import app.ui.theme.OnAccentColor
import app.ui.theme.TextSecondaryColor
import kotlinx.coroutines.delay

/**
 * Fill behind an ActionRow only while the row holds focus.
 */
val FocusedRowBackground = Color(0x0DFFFFFF)

/**
 * Border of a focused ActionRow; the same value is also the unfocused outline of the row's action
 * pill.
 */
val FocusedRowBorder = Color(0x8022A3E8)

/**
 * Tracks its own focus to restyle the row and its action pill. A non-null focusRequester lets
 * callers focus this row, and a non-null nextFocus becomes the target when focus moves right.
 */
@Composable
fun ActionRow(
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String,
    actionLabel: String,
    nextFocus: FocusRequester?,
    actionIcon: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
    focusRequester: FocusRequester?,
    onClick: () -> Unit,
) {
    // Per-row state written only by onFocusChanged, so each row styles itself without telling its
    // caller.
    val focused = remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(14.dp)

    // clip comes before background and border so both follow the rounded shape. onFocusChanged
    // sits ahead of clickable so it sees the focus of the node clickable makes focusable. Padding
    // is last so it insets the content but not the fill or border.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 66.dp)
            .clip(shape)
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .then(if (nextFocus != null) Modifier.focusProperties { right = nextFocus } else Modifier)
            .onFocusChanged { focused.value = it.isFocused }
            .background(if (focused.value) FocusedRowBackground else Color.Transparent)
            .border(1.dp, if (focused.value) FocusedRowBorder else Color.Transparent, shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        icon()
        // weight(1f) gives the text the width left after the icon and pill, so long titles are
        // ellipsized on one line instead of squeezing the pill.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = title,
                color = Color(0xFFD9DCE2),
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 3.dp),
                color = TextSecondaryColor,
                fontSize = 14.sp,
                fontFamily = AppFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        // When focused the pill inverts: an accent fill with on-accent icon and label, instead of
        // an outline with accent-colored content.
        Row(
            modifier = Modifier
                .height(40.dp)
                .clip(RoundedCornerShape(11.dp))
                .background(if (focused.value) AccentColor else Color.Transparent)
                .border(
                    1.dp,
                    if (focused.value) AccentColor else Color(0x8022A3E8),
                    RoundedCornerShape(11.dp)
                )
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = actionIcon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (focused.value) OnAccentColor else AccentColor
            )
            Text(
                text = actionLabel,
                color = if (focused.value) OnAccentColor else AccentColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFontFamily
            )
        }
    }
}

@Composable
fun HideScreen(onBack: () -> Unit, viewModel: HideViewModel = viewModel()) {
    val selectedSection = viewModel.selectedSection.collectAsState()
    val selectedItem = viewModel.selectedItem.collectAsState()
    val editMode = viewModel.editMode.collectAsState()
    val hiddenItems = viewModel.hiddenItems.collectAsState()
    val visibleItems = viewModel.visibleItems.collectAsState()
    val searchQuery = viewModel.searchQuery.collectAsState()
    val searchActive = viewModel.searchActive.collectAsState()

    // Created once per composition lifetime, so selection is seeded from initialSelection only on
    // first entry and later recompositions keep the user's choice.
    val state = remember { HideScreenState().apply { selection.value = viewModel.initialSelection } }
    val optionsVisible = remember { mutableStateOf(false) }
    val detailsVisible = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }

    val resources = LocalContext.current.resources
    // Rebuilt only when the Resources object changes; arguments are positional, so their order
    // must match HideStrings' constructor.
    val strings = remember(resources) {
        HideStrings(
            ResourceFormatter(resources, 0),
            ResourceFormatter(resources, 1),
            resources.getString(2131689912),
            resources.getString(2131689913),
            resources.getString(2131690162),
            resources.getString(2131690164),
            resources.getString(2131690163),
            resources.getString(2131690166),
            resources.getString(2131690165),
            resources.getString(2131690167),
            ResourceFormatter(resources, 2),
        )
    }

    // Keyed on Unit, so load runs once while the screen stays composed; its callback posts
    // messages into the transient message state.
    LaunchedEffect(Unit) {
        viewModel.load(strings) { text -> message.value = text }
    }

    // Keyed on the message value, so a new message restarts the timer: "A" at 0s, then "B" at 1.5s
    // cancels A's timer and B clears at 3.5s. Clearing to null reruns the effect but the null
    // check skips it.
    LaunchedEffect(message.value) {
        if (message.value != null) {
            delay(2_000)
            message.value = null
        }
    }

    // One focus target per section tab
    val focusRequesters = remember { HideSection.entries.associateWith { FocusRequester() } }
    val listFocus = remember { FocusRequester() }
    val actionFocus = remember { FocusRequester() }
    val lastFocus = remember { mutableStateOf<FocusRequester?>(null) }
    // Starts on the tab of the current section, or null when the view model has an initialTarget,
    // so nothing is focused from here at start.
    val returnFocus = remember {
        mutableStateOf(
            if (viewModel.initialTarget != null) null
            else focusRequesters.getValue(viewModel.selectedSection.value)
        )
    }
    val showConfirm = remember { mutableStateOf(false) }
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }

    // Reruns only when returnFocus changes to a different requester; while a confirmation is shown
    // or an action is pending, the request is skipped.
    LaunchedEffect(returnFocus.value) {
        val target = returnFocus.value
        if (target != null && !showConfirm.value && pendingAction.value == null) {
            target.requestFocus()
        }
    }

    // applySection reads selectedSection when the stored action runs, not when confirmation is
    // requested.
    val confirmSection = {
        val target = focusRequesters.getValue(selectedSection.value)
        lastFocus.value = target
        requestConfirmation(showConfirm, pendingAction, returnFocus, target) {
            viewModel.applySection(selectedSection.value)
        }
    }

    // Focus returns to the action control when an item is selected, else to the list; applyItem
    // gets whatever selectedItem holds at run time, which may be null.
    val confirmItem = {
        requestConfirmation(
            showConfirm,
            pendingAction,
            returnFocus,
            if (selectedItem.value != null) actionFocus else listFocus
        ) {
            viewModel.applyItem(selectedItem.value)
        }
    }

    // Prefers the page's own selection and falls back to the view model's selected section.
    val sectionFocus = {
        focusRequesters.getValue(state.selection.value ?: selectedSection.value)
    }

    // Clears any confirmation along with the dialog so a stale pending action cannot survive, then
    // sends focus back to the section tab.
    val dismissDialog = {
        state.activeDialog.value = null
        showConfirm.value = false
        pendingAction.value = null
        returnFocus.value = sectionFocus()
    }

    // Same reset as dismissDialog, but opens the given dialog instead of closing it.
    val openDialog = { dialog: HideDialog ->
        state.activeDialog.value = dialog
        showConfirm.value = false
        pendingAction.value = null
        returnFocus.value = sectionFocus()
    }

    // Branch order sets which layer closes first: with a confirmation over a dialog, the first
    // back only cancels the confirmation and the second dismisses the dialog.
    BackHandler {
        when {
            showConfirm.value -> {
                showConfirm.value = false
                pendingAction.value = null
            }
            state.activeDialog.value != null -> dismissDialog()
            detailsVisible.value -> detailsVisible.value = false
            optionsVisible.value -> optionsVisible.value = false
            else -> onBack()
        }
    }

    // Both survive recomposition; the one-element array lets content update a timestamp in place
    // without triggering recomposition.
    val itemFocusRequesters = remember { HashMap<String, FocusRequester>() }
    val lastKeyEventTime = remember { longArrayOf(0L) }

    // Any queued dialog is dropped whenever the page changes.
    LaunchedEffect(state.currentPage) {
        state.pendingDialog.value = null
    }

    // Recomputed on each recomposition from both dialog states.
    val dialogVisible = state.pendingDialog.value != null || state.activeDialog.value != null

    // Arguments are positional and must match HideScreenContent's parameter order exactly.
    ScreenContainer(null) {
        HideScreenContent(
            lastKeyEventTime,
            state,
            viewModel,
            focusRequesters,
            selectedSection,
            onBack,
            listFocus,
            itemFocusRequesters,
            visibleItems,
            lastFocus,
            optionsVisible,
            returnFocus,
            editMode,
            actionFocus,
            dialogVisible,
            confirmSection,
            showConfirm,
            selectedItem,
            confirmItem,
            hiddenItems,
            message,
            dismissDialog,
            openDialog,
            pendingAction,
            detailsVisible,
            searchQuery,
            searchActive,
        )
    }
}

/**
 * Stores the action instead of running it, and sets all three states together so the returnFocus
 * effect sees showConfirm already true and holds focus back.
 */
fun requestConfirmation(
    showConfirm: MutableState<Boolean>,
    pendingAction: MutableState<(() -> Unit)?>,
    returnFocus: MutableState<FocusRequester?>,
    focusRequester: FocusRequester,
    action: () -> Unit,
) {
    showConfirm.value = true
    pendingAction.value = action
    returnFocus.value = focusRequester
}
