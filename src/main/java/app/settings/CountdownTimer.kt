package app.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class CountdownTimer(
    private val startState: MutableState<Int>,
    private val resultState: MutableState<Boolean>,
) {

    // Counts down twice, one second apart, then marks the result as done.
    suspend fun execute() {
        // The counter drops by exactly two over about two seconds, so 3 becomes 1. It is not
        // clamped, so 1 becomes -1.
        repeat(2) {
            delay(1000)
            startState.value = startState.value - 1
        }
        resultState.value = true
    }
}
