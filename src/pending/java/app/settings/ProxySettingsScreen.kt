/*
 * Renders a proxy settings panel whose four text fields edit host, port, username and password
 * strings held in MutableState objects the caller owns. Each keystroke writes straight into the
 * matching state, so the caller keeps the draft values and the fields show them again on
 * recomposition. Nothing is checked while typing. Only the save button turns the drafts into a
 * ProxyConfig, by copying the given settings with those four fields replaced, and passes it to
 * onSave. Cancel only calls onCancel and leaves the states as they are.
 */
package app.settings

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.ProxyConfig
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.compose2.LabeledTextField

/**
 * Everything the panel needs comes in through the constructor, and invoking the instance emits the
 * UI, so the call must happen inside composition.
 */
class ProxySettingsScreen(
    val settings: ProxyConfig,
    val resources: Resources,
    val context: Context,
    val focusRequester: FocusRequester,
    val hostState: MutableState<String>,
    val portState: MutableState<String>,
    val usernameState: MutableState<String>,
    val passwordState: MutableState<String>,
    val onSave: (ProxyConfig) -> Unit,
    val onCancel: () -> Unit,
) {
    /**
     * Because this is an operator invoke, a built screen is called like a composable function, as
     * in screen().
     */
    @Composable
    operator fun invoke() {
        // The panel takes 62% of the available width. Clip comes before background so the fill
        // follows the 24dp rounded corners, and the border redraws that same shape on top.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.62f)
                .clip(RoundedCornerShape(24.dp))
                .background(AppColors.panelBackground, RectangleShape)
                .border(1.dp, AppColors.panelBorder, RoundedCornerShape(24.dp))
                .padding(30.dp)
                .focusProperties { canFocus = false },
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is the proxy type's label with " settings" appended, so a label X shows as
            // "X settings".
            Text(
                text = settings.type.label + " settings",
                color = AppColors.titleText,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.heading,
            )

            // Host and port are weighted 2:1, so after the 14dp gap the host field gets two thirds
            // of the row.
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val hostLabel = context.getString(R.string.proxy_host)
                // Reading the state during composition subscribes this row, so any write to
                // hostState redraws the field with the new text.
                val hostValue = hostState.value
                // The caller's focusRequester is attached here, so requesting focus lands on the
                // host field.
                LabeledTextField(
                    labelText = hostLabel,
                    value = hostValue,
                    onValueChange = { hostState.value = it },
                    modifier = Modifier.weight(2f).focusRequester(focusRequester),
                    placeholderText = "127.0.0.1",
                )
                val portLabel = context.getString(R.string.proxy_port)
                val portValue = portState.value
                // The number keyboard only changes the keys offered and does not filter input.
                // Text like "80a" stays in portState until save, where it becomes port 0.
                LabeledTextField(
                    labelText = portLabel,
                    value = portValue,
                    onValueChange = { portState.value = it },
                    modifier = Modifier.weight(1f),
                    placeholderText = "8080",
                    keyboardType = KeyboardType.Number,
                )
            }

            // A hint line between the address row and the credentials row.
            Text(
                text = resources.getString(R.string.proxy_hint),
                color = AppColors.hintText,
                fontSize = 14.sp,
                fontFamily = AppFonts.body,
            )

            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Username and password get equal weights and split the row evenly.
                val usernameValue = usernameState.value
                LabeledTextField(
                    labelText = stringResource(R.string.proxy_username),
                    value = usernameValue,
                    onValueChange = { usernameState.value = it },
                    modifier = Modifier.weight(1f),
                )
                val passwordValue = passwordState.value
                // isPassword is set only on this field.
                LabeledTextField(
                    labelText = stringResource(R.string.proxy_password),
                    value = passwordValue,
                    onValueChange = { passwordState.value = it },
                    modifier = Modifier.weight(1f),
                    isPassword = true,
                )
            }

            // The 6dp spacer adds to the 14dp arrangement gaps, putting 34dp between the
            // credentials row and the buttons.
            Spacer(Modifier.height(6.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                toggle(
                    text = stringResource(R.string.save),
                    isActive = true,
                    modifier = Modifier.weight(1f),
                    onToggle = {
                        onSave(
                            settings.copy(
                                host = hostState.value.trim(),
                                port = portState.value.toIntOrNull() ?: 0,
                                username = usernameState.value.trim().ifEmpty { null },
                                password = passwordState.value.ifEmpty { null },
                            ),
                        )
                    },
                )
                // Cancel is passed isActive false and calls onCancel without touching any state.
                toggle(
                    text = stringResource(R.string.cancel),
                    isActive = false,
                    modifier = Modifier.weight(1f),
                    onToggle = { onCancel() },
                )
            }
        }
    }
}
