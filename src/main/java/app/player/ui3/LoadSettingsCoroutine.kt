/*
 * Reads the first emitted settings once and copies them into the view model; the watched
 * percentage becomes a fraction, so 90 gives 0.9.
 */
package app.player.ui3

import kotlinx.coroutines.flow.first

class LoadSettingsCoroutine(
    private val viewModel: VodPlayerViewModel
) {

    suspend fun run() {
        val settings = viewModel.settingsRepository.settings.first()
        viewModel.completionThreshold = settings.watchedThresholdPct / 100.0f
        viewModel._resizeMode.value = settings.aspectRatio
        viewModel.autoPlayNext = settings.autoplayNextEpisode
    }
}
