/*
 * Suspends while it collects the server's port state flow into a SuspendTask built from both
 * states.
 */
package app.drarovio

import app.player.sync.SuspendTask
import runtime.ValueState

suspend fun collectState(server: DraroVioServer, firstState: ValueState, secondState: ValueState) {
    (server.portState.flow).collect(SuspendTask(firstState, secondState, 19))
}
