/*
 * Shows a mapped error in a Material 3 alert dialog. The title is the error's label. The body is
 * its message, with a hint string below it when the error has one. The buttons are the error's own
 * actions, kept only where they also appear in the caller's list. A button press only hands its
 * action to onAction and does not close the dialog, so the caller decides whether to hide it.
 * actionLabel turns each action into a fixed English button text.
 */
package app.player.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.errors.ErrorAction
import app.errors.ErrorInfo

/**
 * Written from its callers (app.player.ui.AddPlaylistContent and the home destination of
 * app.ui2.RenewScreenLambda): shows a mapped error with one button for each of its actions that
 * the caller handles; [onAction] gets the chosen action, [onDismiss] runs on back or outside tap.
 * The message comes with the error's hint, when it has one.
 */
@Composable
fun ErrorDialog(
    error: ErrorInfo,
    onAction: (ErrorAction) -> Unit,
    onDismiss: () -> Unit,
    actions: List<ErrorAction> = ErrorAction.entries,
) {
    // Keeps the error's own order. With the default list, every action of the error is offered. An
    // empty result leaves the dialog with no buttons, so it closes only through onDismiss.
    val offered = error.actions.filter { it in actions }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(error.label()) },
        text = {
            Column {
                Text(error.message)
                // A hint id of 0 means no hint, because 0 is never a valid Android resource id.
                if (error.hintRes != 0) Text(stringResource(error.hintRes))
            }
        },
        confirmButton = {
            Column {
                for (action in offered) {
                    TextButton(onClick = { onAction(action) }) { Text(actionLabel(action)) }
                }
            }
        },
    )
}

/**
 * The when covers the whole enum, so a new ErrorAction entry fails to compile here until it is
 * given a label.
 */
private fun actionLabel(action: ErrorAction): String = when (action) {
    ErrorAction.TRY_AGAIN -> "Try again"
    ErrorAction.EDIT_LOGIN -> "Edit login"
    ErrorAction.LOGOUT -> "Log out"
    ErrorAction.OPEN_NETWORK_SETTINGS -> "Network settings"
    ErrorAction.CONTACT_PROVIDER -> "Contact provider"
    ErrorAction.CHOOSE_ANOTHER_CHANNEL -> "Choose another channel"
    ErrorAction.OPEN_PLAYER_SETTINGS -> "Player settings"
    ErrorAction.CLOSE -> "Close"
}
