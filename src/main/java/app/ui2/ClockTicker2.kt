package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay

/** Coroutine that updates the clock state with the current epoch seconds every 30 seconds. */
class ClockTicker2(
    private val timeState: ProduceStateScope<Long>,
) {
    suspend operator fun invoke() {
        // Runs until the coroutine is cancelled; delay is a cancellation point.
        while (true) {
            // The first value arrives after 30 seconds, not at once.
            delay(30_000)
            // Whole seconds, so a millisecond value such as 1700000000999 becomes 1700000000.
            val now: Long = System.currentTimeMillis() / 1000
            timeState.value = now
        }
    }
}
