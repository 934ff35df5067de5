/*
 * Publishes the current Unix time in whole seconds to a Compose produced state every 15 seconds,
 * starting only after the first 15-second wait, until the coroutine is cancelled.
 */
package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay

class ClockTicker : suspend (ProduceStateScope<Long>) -> Unit {
    override suspend fun invoke(clock: ProduceStateScope<Long>) {
        delay(15000L)
        while (true) {
            val currentTimeSec = System.currentTimeMillis() / 1000
            clock.value = currentTimeSec
            delay(15000L)
        }
    }
}
