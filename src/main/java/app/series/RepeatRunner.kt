/*
 * Runs the action up to ten times, returning at its first success and waiting 100 ms after each
 * failure.
 */
package app.series

import app.state2.ActionBlock
import kotlinx.coroutines.delay

class RepeatRunner(private val retryable: ActionBlock) {
    private val maxAttempts = 10
    suspend fun run() {
        repeat(maxAttempts) {
            if (runCatching { retryable.run() }.isSuccess) return
            delay(100)
        }
    }
}
