/*
 * Writes the current Unix time, in whole seconds, into a shared clock state once per second and
 * never returns.
 */
package app.channels2

import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.delay

private class TimeTicker(
    private val clock: MutableLongState,
) {
    suspend operator fun invoke(): Nothing {
        while (true) {
            delay(1000L)
            clock.longValue = System.currentTimeMillis() / 1000
        }
    }
}
