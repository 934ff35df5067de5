package app.drarovio

import kotlinx.coroutines.delay
import runtime.CatchupState

suspend fun pollCounter(server: DraroVioServer, counter: CatchupState) {
    // The first increment happens only after ten seconds, then repeats every ten seconds until
    // cancelled.
    delay(10_000L)
    while (true) {
        counter.value = counter.value + 1
        server.runAsync(RemoteCommandAction(server, 4))
        delay(10_000L)
    }
}
