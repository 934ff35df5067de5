package app.data.filter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.state2.ActionBlock

/**
 * Always makes ten attempts with a 60 ms pause after each, about 600 ms in total, whatever the
 * outcomes.
 */
class RetryIgnoringErrors(private val source: ActionBlock) {
    // runs the action ten times, 60 ms apart, ignoring any failure
    val operator: suspend CoroutineScope.() -> Unit = {
        var i = 0
        while (i < 10) {
            runCatching { source.perform() }
            delay(60)
            i++
        }
    }
}
