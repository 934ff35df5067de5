/*
 * Immutable settings dialog state with a title, message, confirm-button label and the action to
 * run when confirmed.
 */
package app.settings

data class ConfirmDialogState(
    val title: String,
    val message: String,
    val confirmLabel: String,
    val onConfirm: () -> Unit,
) : SettingsDialog {
    override fun toString(): String =
        "Confirm(title=$title, message=$message, confirmLabel=$confirmLabel, onConfirm=$onConfirm)"
}
