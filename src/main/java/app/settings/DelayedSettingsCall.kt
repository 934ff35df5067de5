/*
 * Suspending call that saves the given channel ID through the view model's player settings.
 */
package app.settings

import app.settings.DashboardViewModel as AppViewModel

class DelayedSettingsCall(
    private val viewModel: AppViewModel,
    private val channelId: Long
) {
    suspend operator fun invoke() {
        viewModel.playerSettings.saveLongT(channelId)
    }
}
