/*
 * Runs the block ten times, 60 ms apart, ignoring any exception a single run throws.
 */
package app.drarovio

import app.state2.ActionBlock
import kotlinx.coroutines.delay

suspend fun keepAliveLoop(store: ActionBlock) {
    repeat(10) {
        try {
            store.run()
        } catch (e: Throwable) {}
        delay(60L)
    }
}
