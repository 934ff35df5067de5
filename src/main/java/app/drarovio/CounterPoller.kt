/*
 * After an initial ten-second wait, increments the counter and passes a RemoteCommandAction to the
 * server's runAsync every ten seconds, looping until the coroutine is cancelled.
 */
package app.drarovio

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableIntState

suspend fun pollCounter(server: DraroVioServer, counter: MutableIntState) {
    delay(10_000L)
    while (true) {
        counter.value = counter.value + 1
        server.runAsync(RemoteCommandAction(server, 4))
        delay(10_000L)
    }
}
