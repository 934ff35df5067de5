package app.ui2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay

// Publishes the current time in epoch seconds every 30 seconds.
internal class ClockTickerCoroutine : suspend (ProduceStateScope<Long>) -> Unit {
    override suspend fun invoke(p1: ProduceStateScope<Long>) {
        while (true) {
            // The first update arrives only after 30 seconds, so the initial value must come from
            // the producer's starting state.
            delay(30_000L)
            val updateCurrentTime = System.currentTimeMillis()
            // Milliseconds are truncated to whole seconds, e.g. 1700000000999 becomes 1700000000.
            p1.value = updateCurrentTime / 1000
        }
    }
}
