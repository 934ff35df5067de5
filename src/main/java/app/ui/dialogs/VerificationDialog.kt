/*
 * Shows a modal PIN prompt: a title, an optional subtitle, a masked digits-only field, an optional
 * error line and an OK button. The typed PIN lives in local state, and both the keyboard's Done
 * action and OK hand its current text to onSubmit, which decides what happens next. The dialog
 * never closes itself; it goes away through onDismiss or when the caller stops composing it.
 */
package app.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.theme.AppColors
import app.ui.theme.DpValues

/** Asks for a PIN; [onSubmit] gets what was typed, [error] shows under the field. */
@Composable
fun VerificationDialog(
    title: String,
    subtitle: String?,
    error: String?,
    onSubmit: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Not cleared after a submit, so a rejected PIN stays in the field until edited; an empty
    // field is submitted as an empty string.
    val pin = remember { mutableStateOf("") }
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.background(AppColors.surface, RoundedCornerShape(16.dp)).padding(24.dp)) {
            Text(title, color = DpValues.textPrimary)
            if (subtitle != null) Text(subtitle, color = DpValues.textSecondary)
            OutlinedTextField(
                value = pin.value,
                onValueChange = { pin.value = it.filter(Char::isDigit) },
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                keyboardActions = KeyboardActions(onDone = { onSubmit(pin.value) }),
            )
            if (error != null) Text(error, color = DpValues.accent)
            TextButton(onClick = { onSubmit(pin.value) }) { Text("OK") }
        }
    }
}
