/*
 * Draws a two-column Compose profile editor over a glowing background, with avatar choices on the
 * left and settings rows and buttons on the right. Every piece of state comes in as a constructor
 * MutableState or FocusRequester, so invoke only reads uiState, profileState and messageState and
 * passes those same holders into action objects used as click and toggle callbacks. Writing to any
 * read state makes the screen recompose. History, favorites and delete controls appear only when
 * the presenter reports an existing profile. A message box is drawn over everything whenever
 * messageState holds text.
 */
package app.profile.ui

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ClearFavoritesAction
import app.actions.ClearHistoryAction
import app.actions.SaveProfileAction
import app.avatars.AvatarCatalog
import app.common.SelectAction
import app.common.StateAction
import app.components.AvatarOption
import app.components.DestructiveButton
import app.components.PrimaryButton
import app.components.ProfileAvatar
import app.components.SecondaryButton
import app.controls.ToggleAction
import app.dialogs.DeleteProfileAction
import app.effects.backgroundGlow
import app.settings.PinSwitchAction
import app.settings.SettingsSwitchRow
import app.settings.SettingsValueRow
import app.theme.AppColors
import app.theme.AppFonts
import com.telvivik.player.data.profile.ProfileStats

/**
 * The caller keeps all state and focus handling; this class only holds references to it, so the
 * same holders can be shared with dialogs and actions built elsewhere.
 */
class ProfileScreen(
    private val accountEmail: String,
    private val uiState: MutableState<Draft>,
    private val presenter: ProfileViewModel,
    private val emailFocus: FocusRequester,
    private val passwordFocus: FocusRequester,
    private val scope: A4.c_2,
    private val nameFocus: FocusRequester,
    private val expandedModifier: Modifier,
    private val busyState: MutableState<Boolean>,
    private val allowSend: Boolean,
    private val pendingName: String,
    private val onSave: (String) -> Unit,
    private val onDelete: () -> Unit,
    private val showNameDialog: MutableState<Boolean>,
    private val showPinDialog: MutableState<Boolean>,
    private val pinForKidsMode: MutableState<Boolean>,
    private val pinError: MutableState<String?>,
    private val profileState: MutableState<ProfileStats?>,
    private val messageState: MutableState<String?>,
    private val saveFocus: FocusRequester,
    private val onBack: () -> Unit,
    private val nameError: MutableState<String?>,
    private val showDeleteDialog: MutableState<Boolean>,
) {
    /**
     * As an operator, this lets an instance be called like a composable function, and Compose
     * reruns it whenever a MutableState value read here changes.
     */
    @Composable
    operator fun invoke(contentScope: x.q_2) {
        // Children of this Box are stacked in order, so the message overlay declared after the
        // main Row draws on top of it.
        Box(
            modifier = backgroundGlow(
                arrayOf(Color(0xFF14131E), AppColors.Background, AppColors.BackgroundAccent),
                1600f,
                10,
                Modifier.fillMaxSize().background(AppColors.Background),
            ),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 110.dp, top = 70.dp, end = 110.dp, bottom = 70.dp),
            ) {
                // The fixed 420dp width leaves the right column the rest of the row after the 90dp
                // spacer.
                Column(modifier = Modifier.width(420.dp), horizontalAlignment = a0.b_2.q) {
                    // The large avatar follows uiState's name, so picking an option below redraws
                    // it.
                    ProfileAvatar(uiState.value.name, accountEmail, 220)
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(2131690489),
                        color = AppColors.TextSecondary,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.Body,
                    )
                    Spacer(modifier = Modifier.height(26.dp))

                    // Splits avatar names into rows of four; for example, ten names give rows of
                    // 4, 4 and 2, and the last row is simply shorter.
                    for (item in AvatarCatalog.names.chunked(4)) {
                        Row(
                            modifier = Modifier.padding(bottom = 18.dp),
                            horizontalArrangement = Arrangement.spacedBy(18.dp),
                        ) {
                            for (name in item) {
                                // The option counts as selected only when its name equals the
                                // draft's name; remember keyed on presenter and name keeps one
                                // SelectAction per option across recompositions.
                                AvatarOption(
                                    name,
                                    accountEmail,
                                    name == uiState.value.name,
                                    remember(presenter, name) { SelectAction(presenter, name, 9) },
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.width(90.dp))
                // weight(1f) gives this column whatever width the fixed left column and spacer
                // leave over.
                Column(modifier = Modifier.weight(1f).fillMaxSize()) {
                    // The heading's string is chosen by isNewProfile, so creating and editing a
                    // profile show different titles.
                    Text(
                        text = stringResource(if (presenter.isNewProfile()) 2131690486 else 2131690495),
                        color = AppColors.TextPrimary,
                        fontSize = 44.sp,
                        fontWeight = N0.y_2.l,
                        fontFamily = AppFonts.Display,
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = stringResource(2131690494),
                        color = AppColors.TextSecondary,
                        fontSize = 18.sp,
                        fontFamily = AppFonts.Body,
                    )
                    Spacer(modifier = Modifier.height(30.dp))

                    // remember has no keys here, so the StateAction wrapping showNameDialog is
                    // built once and reused on every recomposition.
                    SettingsValueRow(
                        stringResource(2131690509),
                        stringResource(2131690510),
                        accountEmail,
                        modifier = Modifier.focusRequester(emailFocus),
                        onClick = remember { StateAction(16, showNameDialog) },
                    )

                    // The switch shows uiState's hasPin, and its PinSwitchAction is rebuilt only
                    // when scope or presenter changes, keeping the other arguments from its first
                    // creation.
                    SettingsSwitchRow(
                        stringResource(2131690501),
                        stringResource(2131690503),
                        uiState.value.hasPin,
                        modifier = Modifier.focusRequester(passwordFocus),
                        onCheckedChange = remember(scope, presenter) {
                            PinSwitchAction(passwordFocus, showPinDialog, scope, presenter, pinForKidsMode, pinError)
                        },
                    )

                    SettingsSwitchRow(
                        stringResource(2131690520),
                        stringResource(2131690522),
                        uiState.value.let { it.isKids && !it.removePin || it.newPin != null },
                        modifier = Modifier
                            .focusRequester(nameFocus)
                            .then(if (presenter.isNewProfile()) expandedModifier else Modifier),
                        onCheckedChange = remember(presenter) {
                            ToggleAction(nameFocus, presenter, showPinDialog, pinForKidsMode, pinError, 15)
                        },
                    )

                    // History and favorites rows exist only for saved profiles, since a new one
                    // has neither.
                    if (!presenter.isNewProfile()) {
                        SettingsValueRow(
                            stringResource(2131690496),
                            stringResource(2131690498, accountEmail),
                            stringResource(2131690497, profileState.value?.historyCount() ?: 0),
                            onClick = remember(busyState, allowSend, pendingName, onSave) {
                                ClearHistoryAction(allowSend, pendingName, onSave, busyState, messageState)
                            },
                        )
                        SettingsValueRow(
                            stringResource(2131690513),
                            stringResource(2131690514),
                            stringResource(2131690505, profileState.value?.favoriteCount() ?: 0),
                            modifier = expandedModifier,
                            onClick = remember(allowSend, pendingName, onDelete) {
                                ClearFavoritesAction(allowSend, pendingName, onDelete, messageState)
                            },
                        )
                    }

                    // This weighted spacer takes all leftover height, pushing the button row to
                    // the bottom of the column.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = a0.b_2.n) {
                        PrimaryButton(
                            text = stringResource(2131691176),
                            icon = c2.u_2.r(),
                            modifier = Modifier.focusRequester(saveFocus),
                            onClick = remember(scope, uiState, presenter, onBack) {
                                // SaveProfileAction receives nameError, uiState and showNameDialog
                                // along with onBack, so saving can report a name problem or reopen
                                // the name dialog from these shared states.
                                SaveProfileAction(scope, nameError, presenter, onBack, uiState, showNameDialog)
                            },
                        )
                        Spacer(modifier = Modifier.width(18.dp))
                        // The secondary button calls onBack directly, leaving without any save
                        // step.
                        SecondaryButton(stringResource(2131690691), onBack)
                        // The weighted spacer pushes any delete button to the far right of the
                        // row.
                        Spacer(modifier = Modifier.weight(1f))
                        // Only existing profiles other than id 1 offer the delete action.
                        if (!presenter.isNewProfile() && presenter.profileId != 1L) {
                            DestructiveButton(
                                stringResource(2131690490),
                                remember(allowSend, pendingName) {
                                    // Tapping delete goes through showDeleteDialog and
                                    // messageState rather than calling onDelete here.
                                    DeleteProfileAction(allowSend, pendingName, messageState, showDeleteDialog, 1)
                                },
                            )
                        }
                    }
                }
            }

            // The overlay is composed only while messageState is non-null, so setting it to null
            // removes the box.
            messageState.value?.let {
                // Filling the screen with 150dp bottom padding keeps the message clear of the
                // bottom edge and the button row.
                Box(
                    modifier = Modifier.fillMaxSize().padding(bottom = 150.dp),
                    contentAlignment = a0.b_2.k,
                ) {
                    Text(
                        text = it,
                        modifier = Modifier
                            .clip(RoundedCornerShape(14.dp))
                            .background(AppColors.Surface)
                            .border(1.dp, AppColors.Border, RoundedCornerShape(14.dp))
                            .padding(horizontal = 26.dp, vertical = 14.dp),
                        color = AppColors.TextPrimary,
                        fontSize = 18.sp,
                        fontWeight = N0.y_2.k,
                        fontFamily = AppFonts.Body,
                    )
                }
            }
        }
    }
}
