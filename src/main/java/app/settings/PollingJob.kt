/*
 * Runs the action ten times, 60 ms apart, ignoring any failure.
 */
package app.settings

import app.state2.ActionBlock
import kotlinx.coroutines.delay

suspend fun pollingJob(action: ActionBlock) {
    repeat(10) {
        runCatching { action.execute() }
        delay(60L)
    }
}
