package app.settings

import app.state2.ActionBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryLoop(
    private val timer: ActionBlock,
) {

    // Tries the action ten times, ignoring failures, pausing briefly after each try.
    suspend fun execute(scope: CoroutineScope) {
        // A success does not stop the loop: all ten attempts run, taking at least 600 ms of delay.
        repeat(10) {
            try {
                timer.run()
            } catch (ignored: Throwable) {
            }
            delay(60L)
        }
    }
}
