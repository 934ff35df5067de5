/*
 * Runs a block ten times with a 60 ms pause after each run, ignoring errors, for about 600 ms in
 * total.
 */
package announcement.actions

import app.state2.ActionBlock
import kotlinx.coroutines.delay

class RepeatingTicker(
    private val task: ActionBlock
) {
    suspend operator fun invoke() {
        repeat(10) {
            runCatching { task.execute() }
            delay(60L)
        }
    }
}
