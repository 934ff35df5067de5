/*
 * Calls the action ten times with a 60 ms pause, swallowing exceptions.
 */
package app.settings

import app.state2.ActionBlock
import kotlinx.coroutines.delay

suspend fun repeatPollingJob(action: ActionBlock) {
    repeat(10) {
        runCatching { action.execute() }
        delay(60L)
    }
}
