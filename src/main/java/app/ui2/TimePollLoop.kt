package app.ui2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Emits the current Unix time in seconds, then again every 30 seconds. */
val timePollLoop: suspend FlowCollector<Long>.() -> Unit = {
    while (true) {
        // Milliseconds divided by 1000 truncate to whole seconds, e.g. 1700000000999 becomes
        // 1700000000.
        emit(System.currentTimeMillis() / 1000)
        // The loop ends only when the collecting coroutine is cancelled.
        delay(30000L)
    }
}
