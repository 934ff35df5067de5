/*
 * Calls the action up to 20 times, pausing 50 ms after each throw, then returns silently.
 */
package app.ui.hide

import app.state2.ActionBlock
import kotlinx.coroutines.delay

suspend fun retryWithDelay(action: ActionBlock) {
    repeat(20) {
        try {
            action.action()
            return
        } catch (t: Throwable) {
            delay(50)
        }
    }
}
