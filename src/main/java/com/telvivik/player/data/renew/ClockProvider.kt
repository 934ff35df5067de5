package com.telvivik.player.data.renew

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the current time right away and then once an hour.
internal val emitHourlyClock: suspend FlowCollector<Long>.() -> Unit = {
    while (true) {
        emit(System.currentTimeMillis())
        // 3_600_000 ms = 60 × 60 × 1000. The loop ends only when collection is cancelled.
        delay(3_600_000L)
    }
}
