/*
 * Calls state.run() ten times, 60 ms apart, ignoring any exception it throws.
 */
package app.settings

import app.state2.ActionBlock
import kotlinx.coroutines.delay

private suspend fun PollingTask(
    state: ActionBlock
) {
    repeat(10) {
        try { state.run() } catch (e: Throwable) {}
        delay(60)
    }
}
