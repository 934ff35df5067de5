/*
 * Throttles values into a producer scope. The first value is sent directly; each later one
 * overwrites latest, and at most one launched coroutine waits delayMillis before sending and
 * clearing whatever latest then holds. emit and that coroutine share the three fields.
 */
package app.device

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Sends the first value at once, then at most the latest value once per delay window.
internal class OnceCollector(
        private val scope: kotlinx.coroutines.channels.ProducerScope<Any?>,
        private val delayMillis: Long
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    private var started = false
    private var latest: Any? = null
    private var launched = false
    override suspend fun emit(value: Any?) {
        if (!started) {
            started = true
            scope.send(value)
            return
        }
        latest = value
        if (launched) return
        launched = true
        scope.launch {
            kotlinx.coroutines.delay(delayMillis)
            // Cleared before latest is read, so a value emitted after the wait starts a new
            // window.
            launched = false
            val pending = latest
            latest = null
            // A null latest is not sent, and nothing is sent once the scope is inactive.
            if (pending != null && isActive) scope.send(pending)
        }
    }
}
