/*
 * Picks the first episode when enabled, else none.
 */
package alerts.reminder

import androidx.compose.runtime.State

private class SelectionUpdater(
    private val viewModel: SelectionViewModel,
    private val enabled: Boolean,
    private val episodes: State<List<EpisodeSelection>>
) {
    suspend fun update() {
        val selection = if (enabled) episodes.value.firstOrNull() else null
        // Compared by key, so a new object with the same key keeps the current lead, job and
        // countdown.
        if (selection?.key() != viewModel.selection.value?.key()) {
            viewModel.selection.value = selection
            viewModel.leadSetter.intValue = 0
            viewModel.job = null
            viewModel.countdownSetter.intValue = 20
        }
    }
}
