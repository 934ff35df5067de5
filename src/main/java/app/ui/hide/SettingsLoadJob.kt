/*
 * Clears everything in the view model's settings repository when run.
 */
package app.ui.hide

internal class SettingsLoadJob(
    private val viewModel: ChannelHideViewModel
) {
    suspend fun run() {
        viewModel.settingsRepository.clearAll()
    }
}
