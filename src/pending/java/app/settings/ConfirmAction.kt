/*
 * Reacts to a switch being flipped. Turning on runs a SettingsBoolAction through the view model at
 * once. Turning off only passes a PinVerify request to the callback, carrying a prompt string and
 * a follow-up callback. The mode picks which prompt and which follow-up callback are used; modes 0
 * and 2 differ only in that callback, as do mode 1 and the else branch.
 */
package app.settings

import android.content.Context

/** Turns a setting on directly; turning it off asks for the PIN first. */
class ConfirmAction(
    val mode: Int,
    val viewModel: AppViewModel,
    val context: Context,
    val callback: (PinVerify) -> Unit,
) : Function1<Boolean, Unit> {
    /**
     * The off branch never changes the setting itself; it leaves that to the callback held inside
     * PinVerify.
     */
    override fun invoke(turningOn: Boolean) {
        when (mode) {
            0 -> {
                if (turningOn) viewModel.runAction(SettingsBoolAction(viewModel, true, null, 13))
                else callback(PinVerify(context.getString(R.string.settings_pin_required_actionprompt_disableenglish), null as PinItem?, ScreenActionCallback(viewModel, 11)))
            }
            1 -> {
                if (turningOn) viewModel.runAction(SettingsBoolAction(viewModel, true, null, 7))
                else callback(PinVerify(context.getString(R.string.settings_pin_required_actionprompt_disableturbo), null as PinItem?, ScreenActionCallback(viewModel, 19)))
            }
            2 -> {
                if (turningOn) viewModel.runAction(SettingsBoolAction(viewModel, true, null, 13))
                else callback(PinVerify(context.getString(R.string.settings_pin_required_actionprompt_disableenglish), null as PinItem?, app.hide.ui.HideActionCallback(viewModel, 3)))
            }
            else -> {
                if (turningOn) viewModel.runAction(SettingsBoolAction(viewModel, true, null, 7))
                else callback(PinVerify(context.getString(R.string.settings_pin_required_actionprompt_disableturbo), null as PinItem?, app.hide.ui.HideActionCallback(viewModel, 13)))
            }
        }
    }
}
