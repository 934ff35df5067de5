/*
 * Draws the profile editing form in a scrolling column: a name field, a grid of avatars, two
 * settings switches, an optional error line and an optional action button. All values live in
 * MutableState parameters owned by the caller. The field, the avatar cells, the switches and the
 * button hand those states to action objects, which are remembered so the same instance survives
 * recomposition. errorState is displayed here and is also passed to the first switch's action and
 * to the button's action.
 */
package app.player.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.ItemClickLambda

import app.data.R
import app.data.model.ActionConfig

import app.profile.ui.ProfileHolder

import app.ui.compose3.AppColors

import app.ui2.StateResetAction

import avatars.AvatarCatalog

import components.AvatarCell

import kotlinx.coroutines.CoroutineScope

import settings.SettingsSwitchRow

@Composable
fun ProfileFormContent(
    navigator: CoroutineScope,
    repository: ProfileHolder,
    email: String,
    showActions: Boolean,
    profile: ActionConfig?,
    isNew: Boolean,
    profileName: String,
    nameState: MutableState<String>,
    emailState: MutableState<String?>,
    toggleState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    phoneState: MutableState<Boolean>,
    passwordState: MutableState<(() -> Unit)?>,
    autoSyncState: MutableState<Boolean>,
    onSwitchChanged: MutableState<Boolean>,
    onDismiss: MutableState<Boolean>,
    avatarState: MutableState<String?>,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        OutlinedTextField(
            value = nameState.value,
            onValueChange = remember { StateResetAction(5, nameState) },
            modifier = Modifier.fillMaxWidth(),
            label = ProfileFormLambdas.nameFieldLabel,
            singleLine = true
        )

        val nameLabel = stringResource(R.string.screen_name_label)
        Text(
            nameLabel,
            style = AppColors.captionStyle.copy(color = AppColors.textSecondary, fontSize = 12.sp)
        )

        // Avatar picker, four avatars per row
        AvatarCatalog.keys.chunked(4).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                row.forEach { avatar ->
                    val name = nameState.value.ifBlank { "?" }
                    // The selected avatar is the one whose key equals emailState's value, so a
                    // null value selects none. Each cell's click action is remembered per avatar
                    // key and is given emailState.
                    val selected = avatar == emailState.value
                    AvatarCell(
                        avatar,
                        name,
                        48.dp,
                        Modifier.clickable(onClick = remember(avatar) { ItemClickLambda(avatar, emailState) }),
                        selected
                    )
                }
            }
        }

        SettingsSwitchRow(
            stringResource(2131690501),
            stringResource(2131690503),
            toggleState.value,
            remember(navigator, repository, email) {
                // Rebuilt only when navigator, repository or email change. It is given errorState,
                // toggleState, phoneState and passwordState.
                ToggleSwitchAction(navigator, repository, email, errorState, toggleState, phoneState, passwordState, 0)
            }
        )

        // The second switch shows autoSyncState. Its action is remembered once, holding
        // onSwitchChanged, autoSyncState and onDismiss.
        SettingsSwitchRow(
            stringResource(2131690520),
            stringResource(2131690522),
            autoSyncState.value,
            remember { SwitchChangeAction(onSwitchChanged, autoSyncState, onDismiss, 1) }
        )

        val error = errorState.value
        // Shown only while errorState holds non-null text.
        if (error != null) {
            Text(error, color = AppColors.errorColor, fontSize = 13.sp)
        }

        if (!showActions) {
            // The button is drawn only when showActions is false and the profile is absent or its
            // id is not 1. With profile id 1 it never appears.
            if (profile == null || profile.id != 1L) {
                Button(
                    onClick = remember(isNew, profileName) {
                        // Keyed on isNew and profileName, so changing either builds a new click
                        // action.
                        ButtonClickAction(isNew, profileName, errorState, avatarState, 0)
                    },
                    content = ProfileFormLambdas.buttonContent
                )
            }
        }
    }
}
