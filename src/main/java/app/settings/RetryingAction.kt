package app.settings

import kotlinx.coroutines.delay

internal class RetryingAction(
    private val task: () -> Unit,
) {

    // Up to 10 attempts, 50 ms apart; stops at the first success.
    suspend fun run() {
        // Each failed attempt waits 50 ms, so a task that never succeeds gives up after about 500
        // ms without rethrowing.
        var remaining = 10
        while (remaining > 0) {
            try {
                task.invoke()
                return
            } catch (throwable: Throwable) {
            }
            delay(50)
            remaining--
        }
    }
}
