package alerts.reminder

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TimestampTicker(private val scope: FlowCollector<Long>) {
    suspend fun run() {
        // Emits the current time in seconds every 30 seconds.
        while (true) {
            // Whole seconds since the epoch, truncated; for example 1,700,000,000,999 ms gives
            // 1,700,000,000.
            scope.emit(System.currentTimeMillis() / 1000)
            // Never returns; it stops only when the collecting coroutine is cancelled.
            delay(30_000L)
        }
    }
}
