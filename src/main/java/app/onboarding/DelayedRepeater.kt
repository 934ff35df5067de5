package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRepeater(private val action: () -> Unit) {
    suspend fun CoroutineScope.repeatAction() {
        // Ten attempts, 60 ms apart (about 600 ms in all); an action that throws doesn't end the
        // loop.
        repeat(10) {
            try { action() } catch (e: Throwable) {}
            delay(60)
        }
    }
}
