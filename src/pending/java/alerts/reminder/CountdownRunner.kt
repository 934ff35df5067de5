/*
 * Counts down from 20 for a ReminderItem, else from 7, publishing each second, then removes the
 * item; a null start does nothing.
 */
package alerts.reminder

import kotlinx.coroutines.delay

private class CountdownRunner(
    private val start: EpisodeSelection?,
    private val viewModel: SelectionViewModel,
    private val onDone: AlertStore
) {
    suspend fun run() {
        val item = start ?: return
        var countdown = if (item is ReminderItem) 20 else 7
        while (countdown > 0) {
            viewModel.countdownSetter.intValue = countdown
            delay(1000L)
            countdown--
        }
        onDone.removeItem(item)
    }
}
