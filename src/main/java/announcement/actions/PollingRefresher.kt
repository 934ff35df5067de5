/*
 * Runs a refresh block every 150 ms, but only while nothing is loading and no announcement item is
 * selected.
 */
package announcement.actions

import androidx.compose.runtime.MutableState
import app.announcement.AnnouncementCenterItem
import app.state2.ActionBlock
import kotlinx.coroutines.delay

class PollingRefresher(
    private val loadingFlag: MutableState<Boolean>,
    private val selectionFlow: MutableState<AnnouncementCenterItem?>,
    private val refresher: ActionBlock
) {
    // Runs until the surrounding coroutine is cancelled
    suspend fun run() {
        while (true) {
            if (!loadingFlag.value && selectionFlow.value == null) {
                // Errors are swallowed, so one failed refresh does not end the loop.
                runCatching { refresher.execute() }
            }
            delay(150L)
        }
    }
}
