/*
 * Acts as a no-argument callback that builds one state and passes it to onResult, ignoring the
 * state onResult returns. When showMessage is set, it builds a PinVerify from a prompt text read
 * from context and a NavigationActions callback that wraps the same onResult; otherwise it builds
 * PinSetNewState(null).
 */
package app.settings

import android.content.Context
import app.settings.PlayerEventMarker as DashboardUiState

internal class DialogPromptAction(
    private val showMessage: Boolean,
    private val onResult: (DashboardUiState) -> DashboardUiState,
    private val context: Context,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        // kind only picks the number handed to NavigationActions: 0 for kind 0 and 17 for any
        // other value, so kinds 1 and 9 act the same; with showMessage false, kind makes no
        // difference.
        when (kind) {
            0 -> {
                if (showMessage) {
                    onResult(
                        PinVerify(
                            context.getString(2131690830),
                            null,
                            NavigationActions(0, onResult) as () -> Unit
                        )
                    )
                } else {
                    onResult(PinSetNewState(null))
                }
            }
            else -> {
                if (showMessage) {
                    onResult(
                        PinVerify(
                            context.getString(2131690830),
                            null,
                            NavigationActions(17, onResult) as () -> Unit
                        )
                    )
                } else {
                    onResult(PinSetNewState(null))
                }
            }
        }
    }
}
