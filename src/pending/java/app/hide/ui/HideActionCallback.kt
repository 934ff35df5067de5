/*
 * Maps an integer action code to one dashboard operation on the held DashboardViewModel when a()
 * is called, and always returns Unit. Codes 0, 1 and 12, and every code not listed, give a
 * SettingsActionRunner and a looked-up message string to runWithMessage. Codes 3 and 13 give a
 * SettingsBoolAction to runAction, codes 5, 7 and 8 pass an action object to v4.y_2.w, and the
 * rest call view-model methods directly.
 */
package app.hide.ui

import app.settings.SettingsActionRunner
import app.settings.BackupSaveAction
import app.settings.EpgRefreshAction
import app.settings.BackupRunAction
import app.settings.SettingsBoolAction
import app.settings.DashboardViewModel

class HideActionCallback(
    val viewModel: DashboardViewModel,
    val action: Int,
) : j4.a_2 {
    override fun a(): Any {
        val viewModel = viewModel
        when (action) {
            // The first SettingsActionRunner argument picks the runner. It is 3 here, 0 for code
            // 1, 5 for code 12 and 8 for the fallback.
            0 ->
                viewModel.runWithMessage(
                    SettingsActionRunner(3, viewModel, null), viewModel.context.getString(2131691112)
                )

            1 ->
                viewModel.runWithMessage(
                    SettingsActionRunner(0, viewModel, null),
                    viewModel.context.getString(2131691145),
                )

            // Codes 2 and 14 both call reconnect, and codes 4 and 6 both call clearCache.
            2 -> {
                viewModel.reconnect()
            }

            3 ->
                viewModel.runAction(
                    SettingsBoolAction(viewModel, false, null, 13)
                )

            4 -> {
                viewModel.clearCache()
            }

            5 -> {
                v4.y_2.w(androidx.lifecycle.Q_2.i(viewModel), null, 0, BackupRunAction(viewModel, null), 3)
            }

            6 -> {
                viewModel.clearCache()
            }

            7 ->
                v4.y_2.w(androidx.lifecycle.Q_2.i(viewModel), null, 0, EpgRefreshAction(viewModel, null), 3)

            8 ->
                v4.y_2.w(androidx.lifecycle.Q_2.i(viewModel), null, 0, BackupSaveAction(viewModel, null), 3)

            9 -> {
                viewModel.copySupportInfo()
            }

            10 -> {
                viewModel.refreshErrorLog()
            }

            11 -> {
                viewModel.parentalSettings.reset()
                // The parental reset runs before the message id is handed on with messageChannel.
                A.u_2.o(viewModel.context, 2131691132, "getString(...)", viewModel.messageChannel)
            }

            12 ->
                viewModel.runWithMessage(
                    SettingsActionRunner(5, viewModel, null), viewModel.context.getString(2131691131)
                )

            13 ->
                viewModel.runAction(
                    SettingsBoolAction(viewModel, false, null, 7)
                )

            14 -> {
                viewModel.reconnect()
            }

            else ->
                viewModel.runWithMessage(
                    SettingsActionRunner(8, viewModel, null), viewModel.context.getString(2131691142)
                )
        }
        return Unit
    }
}
