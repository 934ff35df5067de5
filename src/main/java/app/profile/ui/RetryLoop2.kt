/*
 * Every failure, including the last, is followed by a delay. So ten failures cost 500ms in total
 * before the loop gives up silently.
 */
package app.profile.ui

import app.state2.ActionBlock
import kotlinx.coroutines.delay

/**
 * Calls [operation] up to 10 times, 50ms apart, until one call completes without
 * throwing. Failures are swallowed and never rethrown.
 */
private suspend fun retryLoop2(operation: ActionBlock) {
    repeat(10) {
        val ok = runCatching { operation.run() }.isSuccess
        if (ok) return
        delay(50)
    }
}
