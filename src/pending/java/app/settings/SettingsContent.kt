/*
 * Draws the settings screen: a fixed-width section list on the left and a detail pane on the
 * right, then whichever overlay, dialog, PIN gate or footer message the shared state calls for.
 * SettingsContent holds the callbacks and MutableState holders these parts share, and invoke reads
 * them on every composition. Writing to status, dismissed, message or footer from a callback
 * therefore changes what the next composition shows. Dialog results go through onLink or the view
 * model, and dismissals go to onNavigate or onAction.
 */
package app.settings

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.SettingsOverlay

/**
 * The MutableState<Any?> fields are untyped and are cast where they are read: dismissed as
 * Boolean, message and footer as String?, and loading as AppSettings when status is
 * PlayerEventMarker. Each must hold that type whenever its branch is reached.
 */
internal class SettingsContent(
    val viewModel: AppViewModel,
    val onNavigate: () -> Unit,
    val showExtra: Boolean,
    val onAction: () -> Unit,
    val state: PlaylistSection,
    val pending: MutableState<Any?>,
    val lookup: Map<String, Any?>,
    val sections: Map<String, Any?>,
    val listState: FocusRequester,
    val pagerState: FocusRequester,
    val onRetry: () -> Unit,
    val onOpen: () -> Unit,
    val onSelect: (Any?) -> Unit,
    val onClose: () -> Unit,
    val onSave: () -> Unit,
    val onDelete: () -> Unit,
    val onShare: () -> Unit,
    val onRefresh: () -> Unit,
    val title: MutableState<Any?>,
    val onChange: (Any?) -> Unit,
    val query: MutableState<Any?>,
    val onItem: (Any?) -> Unit,
    val onAdd: () -> Unit,
    val loading: MutableState<Any?>,
    val status: MutableState<Any?>,
    val formatter: CatchupConfig,
    val onLink: (Any?) -> Unit,
    val dismissed: MutableState<Any?>,
    val message: MutableState<Any?>,
    val footer: MutableState<Any?>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {

        // The solid Background is painted first and the vertical gradient over it; the gradient
        // holds BackgroundEnd past 1600 pixels. Padding comes after both backgrounds in the chain,
        // so they also fill the 56dp and 44dp margins.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.Background)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFF14131E),
                            AppColors.Background,
                            AppColors.BackgroundEnd,
                        ),
                        endY = 1600f,
                    ),
                )
                .padding(horizontal = 56.dp, vertical = 44.dp),
        ) {
            // With 56dp side padding, this 430dp column plus the 65dp of spacers and divider
            // leaves the rest to the detail pane. On a 1280dp-wide screen that is 1280 - 112 - 430
            // - 65 = 673dp.
            Column(modifier = Modifier.width(430.dp).fillMaxHeight()) {
                Text(
                    stringResource(R.string.settings_title),
                    modifier = Modifier.padding(start = 16.dp, bottom = 24.dp),
                    color = AppColors.TextPrimary,
                    fontSize = 34.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.Heading,
                )
                LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The section list is built from state, pending and lookup; the overlay
                    // handler below is passed the same pending and lookup objects.
                    settingsSectionItems(state, pending, lookup)
                }
            }

            Spacer(Modifier.width(30.dp))
            // vertical divider between the section list and the detail pane
            Box(Modifier.width(1.dp).fillMaxHeight().background(AppColors.Divider))
            Spacer(Modifier.width(34.dp))

            Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
                // Crossfade fades between panes when state changes. ScreenContent receives lookup
                // as labels and sections as sectionLabels.
                Crossfade(targetState = state, label = "settingsDetail") {
                    ScreenContent(
                        state = state,
                        labels = lookup,
                        sectionLabels = sections,
                        listState = listState,
                        pagerState = pagerState,
                        viewModel = viewModel,
                        onRetry = onRetry,
                        onOpen = onOpen,
                        onSelect = onSelect,
                        onClose = onClose,
                        onSave = onSave,
                        onDelete = onDelete,
                        onShare = onShare,
                        onRefresh = onRefresh,
                        title = title,
                        onChange = onChange,
                        query = query,
                        onItem = onItem,
                        onAdd = onAdd,
                        loading = loading,
                        status = status,
                    )
                }
            }
        }

        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and a
        // null value means no overlay. Results go to applyOverlayResult together with onSelect,
        // formatter, lookup, pending and listState.
        val overlay = viewModel.settingsState.collectAsStateWithLifecycle().value
        if (overlay != null) {
            SettingsOverlay(
                state = overlay,
                onResult = { result -> viewModel.applyOverlayResult(result, onSelect, formatter, lookup, pending, listState) },
                onDismiss = { viewModel.dismissOverlay() },
            )
        }

        // status selects at most one modal: null shows none, and each other branch maps a state to
        // one dialog whose dismissal calls onNavigate. The picker, text, confirm, entry and proxy
        // branches pass whatever their confirm handler returns to onLink.
        when (val current = status.value) {
            is PickerDialogState -> {
                // The handler carried in the state, such as the one ChoiceDialogLauncher supplies,
                // turns the pick into the value onLink receives.
                OptionList(
                    title = current.title, options = current.options, selected = current.selected,
                    swatches = current.swatches, onPick = { keep -> onLink(current.onSelect(keep)) }, onDismiss = onNavigate,
                )
            }
            // PlayerEventMarker is matched by equality rather than by type and carries no data, so
            // the initial text is read from loading instead.
            PlayerEventMarker -> {
                TextValueDialog(
                    value = (loading.value as AppSettings).customText,
                    onConfirm = { value -> onLink(viewModel.updateCustomText(value)) }, onDismiss = onNavigate,
                )
            }
            is ConfirmDialogState -> {
                ConfirmDialog(
                    title = current.title, message = current.message, confirmLabel = current.confirmLabel,
                    onConfirm = { onLink(current.onConfirm()) }, onDismiss = onNavigate,
                )
            }
            is TextEntry -> {
                TextEntryDialog(
                    title = current.title, subtitle = current.subtitle, initial = current.initial,
                    numeric = current.numeric, onConfirm = { value -> onLink(current.onConfirm(value)) }, onDismiss = onNavigate,
                )
            }
            is PageMessage -> {
                ProxyEditorDialog(
                    initial = current.initial, onSave = { proxy -> onLink(current.onSave(proxy)) }, onDismiss = onNavigate,
                )
            }
            is PinVerify -> {
                // verifyPin gets the current state plus status and onLink, which leaves any change
                // of dialog or follow-up to the view model rather than to this lambda.
                PinKeypad(
                    title = current.title, subtitle = stringResource(R.string.pin_verify_subtitle), error = current.error,
                    onOk = { pin -> viewModel.verifyPin(pin, current, status, onLink) }, onDismiss = onNavigate,
                )
            }
            is PinSetNewState -> {
                // Setting a new PIN takes two steps. The first entry replaces status with a
                // PinConfirmNewState holding that PIN, and the confirm keypad then hands the
                // stored state and the second entry to confirmNewPin.
                PinKeypad(
                    title = stringResource(R.string.pin_set_title), subtitle = stringResource(R.string.pin_enter_new), error = current.error,
                    onOk = { pin -> status.value = PinConfirmNewState(pin) }, onDismiss = onNavigate,
                )
            }
            is PinConfirmNewState -> {
                PinKeypad(
                    title = stringResource(R.string.pin_confirm_title), subtitle = stringResource(R.string.pin_confirm_new),
                    onOk = { pin -> viewModel.confirmNewPin(current, pin, status, onLink) }, onDismiss = onNavigate,
                )
            }
            null -> Unit
        }
        // The unlock keypad appears only when showExtra is true and dismissed holds false, and
        // message.value is shown as its error. unlockSettings receives the dismissed and message
        // holders, and dismissing calls onAction. The keypad does not depend on status, so it can
        // be emitted alongside any dialog above.
        if (showExtra && !(dismissed.value as Boolean)) {
            PinKeypad(
                title = stringResource(R.string.settings_api_pin),
                subtitle = stringResource(R.string.pin_enter_pin),
                error = message.value as String?,
                onOk = { pin -> viewModel.unlockSettings(pin, dismissed, message) },
                onDismiss = onAction,
            )
        }
        (footer.value as String?)?.let { text ->
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                // A non-null footer string is shown as a bordered label centred 60dp above the
                // bottom, and a null footer draws nothing. Clipping before the background makes
                // the fill follow the 14dp corners.
                Box(
                    modifier = Modifier
                        .padding(bottom = 60.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppColors.Surface)
                        .border(1.dp, AppColors.Divider, RoundedCornerShape(14.dp))
                        .padding(horizontal = 26.dp, vertical = 16.dp),
                ) {
                    Text(
                        text,
                        color = AppColors.TextPrimary,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.Body,
                    )
                }
            }
        }
    }
}
