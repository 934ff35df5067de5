package app.playlist.editor

import app.state2.ActionBlock
import kotlinx.coroutines.delay

/**
 * Runs [source] 10 times, 60 ms apart. Any failure is swallowed and the loop simply continues.
 */
internal class RetryLoopJob(
    private val source: ActionBlock,
) {
    suspend fun run() {
        // Ten attempts 60 ms apart take about 600 ms in total. The loop never stops early on
        // success.
        repeat(10) {
            try {
                source.perform()
            } catch (_: Throwable) {
            }
            delay(60L)
        }
    }
}
