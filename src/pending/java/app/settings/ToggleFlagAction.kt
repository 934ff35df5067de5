/*
 * Sets a boolean state to true. While parental controls are enabled, it instead sends the callback
 * a PinVerify request, and the follow-up action chosen by mode receives the same state.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.model.AppSettings
import app.hide.ui.HideStateAction

/** Sets the flag to true, asking for the PIN first while parental controls are on. */
class ToggleFlagAction(
    val settings: AppSettings,
    val callback: (PinVerify) -> Unit,
    val context: Context,
    val state: MutableState<Boolean>,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        if (settings.parentalEnabled) {
            val title = context.getString(R.string.settings_pin_required_actionprompt_disablefocus)
            when (mode) {
                0 -> callback(PinVerify(title, null as PinItem?, StateSetterAction(0, state)))
                else -> callback(PinVerify(title, null as PinItem?, HideStateAction(10, state)))
            }
        } else {
            // Without parental controls, the state changes at once and no PIN is asked for.
            state.value = true
        }
    }
}
