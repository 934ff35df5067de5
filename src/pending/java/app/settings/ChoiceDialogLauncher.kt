/*
 * Builds the latency picker's dialog state on each call and passes it to callback, so the launcher
 * can be handed around as a plain no-argument action.
 */
package app.settings

import android.content.res.Resources
import app.player.LatencyOptions

/**
 * mode 0 takes its pairs from latencyModes and any other mode takes them from LatencyOptions; in
 * both cases each pair's first value is matched against settings.bufferProfile and its second
 * value is shown as an option.
 */
internal class ChoiceDialogLauncher(
    val callback: (PickerDialogState) -> Unit,
    val resources: Resources,
    val settings: AppSettings,
    val viewModel: AppViewModel,
    val mode: Int
) : () -> Unit {
    override fun invoke() {

        val title = resources.getString(R.string.picker_latency)
        // falls back to the first option when the current profile is not listed
        when (mode) {
            0 -> {
                val kinds = latencyModes
                val options = kinds.map { it.second }
                val selectedIndex = kinds.indexOfFirst { it.first == settings.bufferProfile }.let { if (it < 0) 0 else it }
                callback(PickerDialogState(title, options, selectedIndex, null, PlayerSpeedQuickAction1(viewModel)))
            }
            else -> {
                val options = LatencyOptions.map { it.second }
                val selectedIndex = LatencyOptions.indexOfFirst { it.first == settings.bufferProfile }.let { if (it < 0) 0 else it }
                callback(PickerDialogState(title, options, selectedIndex, null, PlayerMoreActions(viewModel)))
            }
        }
    }
}
