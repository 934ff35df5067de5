/*
 * Each function takes the states, view models and callbacks it needs and returns a composable
 * lambda for the caller to place in its own layout. Buttons send clicks to runMenuAction,
 * onDateSettingClick or onRuleAction. Those click lambdas are wrapped in remember, so
 * recomposition reuses them until their keys change. Text fields write straight into the
 * MutableState holders passed in, so the caller owns the edited values and reads them back. The
 * object keeps no state of its own.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telvivik.player.data.local.entity.HideRuleEntity
import java.text.DateFormat

internal object SettingsContent {

    /**
     * The button's click runs runMenuAction with code 3. Its lambda is rebuilt only when handler,
     * item or context changes; a new state alone does not rebuild it.
     */
    fun channelAction(
        state: MutableState<*>,
        handler: ActionHandler,
        item: MediaItem,
        context: Context,
    ): @Composable () -> Unit = {
        SettingsButton(
            onClick = remember(handler, item, context) { { runMenuAction(3, state, handler, item, context) } },
        ) {
            ChannelActionLabel()
        }
    }

    /**
     * Both buttons share one date format. The first is tied to embyServerUrlState with index 0,
     * the second to embyUserIdState with index 1. Each button passes the same index to its click
     * handler and its label, so the two agree on which entry they stand for.
     */
    fun dateSettings(
        context: Context,
        embyServerUrlState: MutableState<String>,
        dateTimeFormat: DateFormat,
        embyUserIdState: MutableState<String>,
    ): @Composable () -> Unit = {
        Column {
            // This click lambda is keyed on context only, so it keeps the state object captured at
            // first composition.
            SettingsButton(
                onClick = remember(context) { { onDateSettingClick(0, embyServerUrlState, context) } },
            ) {
                DateSettingLabel(dateTimeFormat, embyServerUrlState, 0)
            }
            SettingsButton(
                onClick = remember(context) { { onDateSettingClick(1, embyUserIdState, context) } },
            ) {
                DateSettingLabel(dateTimeFormat, embyUserIdState, 1)
            }
        }
    }

    /**
     * Draws nothing while statusState reports loading. Once loading ends, it shows a button
     * labelled from statusState whose click runs runMenuAction with code 6.
     */
    fun guideAction(
        statusState: MutableState<ScreenStatus>,
        guideViewModel: GuideViewModel,
        session: PlaybackSession,
        selectionState: MutableState<*>,
    ): @Composable () -> Unit = {
        if (!statusState.value.isLoading()) {
            SettingsButton(
                onClick = remember(statusState, guideViewModel, session, selectionState) {
                    { runMenuAction(6, statusState, selectionState, guideViewModel, session) }
                },
            ) {
                StatusLabel(17, statusState)
            }
        }
    }

    /**
     * Draws one row per rule in list order; an empty list draws nothing, and only the last index
     * sets isLast. The title falls back to ruleKey when label is null. The subtitle joins
     * whichever of ruleTypeLabel(ruleType) and categoryName are non-null with " · ", so only
     * categoryName "News" gives "News" and neither gives "". Each click calls onRuleAction with
     * code 22.
     */
    fun hideRuleRows(
        rules: ArrayList<HideRuleEntity>,
        ruleType: String,
        actionLabel: String,
        viewModel: HideRuleViewModel,
    ): @Composable () -> Unit = {
        rules.forEachIndexed { index, entity ->
            HideRuleRow(
                icon = { HideRuleIcon(ruleType, entity, 5) },
                title = entity.label ?: entity.ruleKey,
                subtitle = listOfNotNull(ruleTypeLabel(ruleType), entity.categoryName).joinToString(" \u00b7 "),
                actionLabel = actionLabel,
                isLast = index == rules.lastIndex,
                onClick = remember(viewModel, entity) { { onRuleAction(viewModel, entity, 22) } },
            )
        }
    }

    /**
     * Each of the four fields shows its state's value, and typing writes the new text back into
     * that same state.
     */
    fun embyFields(
        embyServerNameState: MutableState<String>,
        embyServerUrlState: MutableState<String>,
        embyUserIdState: MutableState<String>,
        embyApiKeyState: MutableState<String>,
    ): @Composable () -> Unit = {
        Column(
            modifier = Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The column stops growing at 360dp and scrolls beyond that. The setter lambdas are
            // remembered with no keys, so each stays bound to the state it captured first.
            SettingsTextField(
                stringResource(2131690346),
                embyServerNameState.value,
                remember { { value: String -> embyServerNameState.value = value } },
            )
            SettingsTextField(
                stringResource(2131690353),
                embyServerUrlState.value,
                remember { { value: String -> embyServerUrlState.value = value } },
            )
            SettingsTextField(
                stringResource(2131691045),
                embyUserIdState.value,
                remember { { value: String -> embyUserIdState.value = value } },
            )
            // Only the API key field sets isPassword.
            SettingsTextField(
                stringResource(2131690920),
                embyApiKeyState.value,
                remember { { value: String -> embyApiKeyState.value = value } },
                isPassword = true,
            )
        }
    }

    /**
     * Runs DialogEffect, then draws a 560dp card. The title is cut to two lines with an ellipsis,
     * and onConfirm and onCancel go straight to the buttons.
     */
    fun confirmDialog(
        title: String,
        focusRequester: FocusRequester,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
    ): @Composable () -> Unit = {
        DialogEffect()
        // Dimmed full-screen backdrop with the dialog card centred on it
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0x99000000), RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Clip and border share the 26dp shape, so the fill and the outline meet at one edge.
            // Padding comes last, so it insets the content inside the border.
            Column(
                modifier = Modifier
                    .width(560.dp)
                    .clip(RoundedCornerShape(26.dp))
                    .background(AppColors.Surface, RectangleShape)
                    .border(1.dp, AppColors.Border, RoundedCornerShape(26.dp))
                    .padding(36.dp),
            ) {
                Text(
                    text = title,
                    color = AppColors.TextPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.Default,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                Spacer(Modifier.height(24.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // This button carries the focusRequester, which lets the caller move focus to
                    // confirm once the dialog is composed.
                    DialogButton(
                        stringResource(2131689682),
                        ButtonIcons.Primary,
                        Modifier.focusRequester(focusRequester),
                        onConfirm,
                    )
                    DialogButton(stringResource(2131689670), null, Modifier, onCancel)
                }
            }
        }
    }

    /**
     * The lazy list fills the screen with a 2dp gap between rows; hideRuleItems adds those rows
     * with code 17.
     */
    fun hideRuleList(
        settingsViewModel: SettingsViewModel,
        hideRuleViewModel: HideRuleViewModel,
        title: String,
        subtitle: String,
    ): @Composable () -> Unit = {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            hideRuleItems(settingsViewModel, title, subtitle, hideRuleViewModel, 17)
        }
    }
}
