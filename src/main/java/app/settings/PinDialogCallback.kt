package app.settings

/**
 * PinVerify's onOk in DialogPromptAction: once the current PIN is accepted, the new-PIN step is
 * shown. Codes 0 and 17 of the same merged lambda (the pending app/settings/NavigationActions.java)
 * both do exactly this.
 */
internal class PinDialogCallback(
    private val code: Int,
    private val onResult: (PlayerEventMarker) -> Any?,
) : () -> Unit {
    override fun invoke() {
        onResult(PinSetNewState(null))
    }
}
