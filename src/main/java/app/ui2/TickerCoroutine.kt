package app.ui2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clock ticker — updates timeState every 30 seconds with the current time in seconds
suspend fun TickerCoroutine(timeState: MutableState<Long>) {
    // Runs until its coroutine is cancelled; the first update comes only after the first 30-second
    // wait.
    while (true) {
        delay(30_000)
        timeState.value = System.currentTimeMillis() / 1000
    }
}
