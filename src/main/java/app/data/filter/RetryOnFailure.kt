package app.data.filter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.state2.ActionBlock

class RetryOnFailure(private val source: ActionBlock) {
    suspend operator fun CoroutineScope.invoke() {
        // up to ten attempts, 50 ms apart, stopping at the first success
        repeat(10) {
            // A failed perform is swallowed, and the first success returns at once, so at most ten
            // attempts run.
            if (runCatching { source.perform() }.isSuccess) return
            delay(50)
        }
    }
}
