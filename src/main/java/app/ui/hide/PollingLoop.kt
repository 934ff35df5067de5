package app.ui.hide

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Tries up to 10 times, 60 ms apart, to focus [focusRequester] while [gate] is set.
 */
suspend fun pollTicker(gate: MutableState<Boolean>, focusRequester: FocusRequester) {
    var ticks = 0
    // At most 10 tries, about 600 ms; clearing gate ends it early.
    while (ticks < 10 && gate.value) {
        runCatching { focusRequester.requestFocus() }
        delay(60)
        ticks++
    }
}
