/*
 * Suspends while it collects the server's port state flow into a SuspendTask holding the value and
 * state.
 */
package app.drarovio

import app.player.sync.SuspendTask
import runtime.ValueState

suspend fun collectStatus(server: DraroVioServer, value: String, state: ValueState) {
    (server.portState.flow).collect(SuspendTask(value, state, 20))
}
