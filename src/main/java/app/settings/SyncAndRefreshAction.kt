/*
 * Runs the supplied suspend action. On success it emits the caller's message and refreshes the
 * current playlist; if the action throws, it posts a fixed failure message instead.
 */
package app.settings

import app.ui.CoroutineFailure

internal class SyncAndRefreshAction(
    private val action: suspend () -> Unit,
    private val host: DashboardViewModel,
    private val message: String,
) {

    suspend fun run() {
        val result = runCatching {
            action()
        }
        if (result.isSuccess) {
            host.messageChannel.tryEmit(message)
            // This call is outside runCatching, so an exception here goes to the caller and does
            // not produce the failure message.
            host.refreshCurrentPlaylist()
        }
        if (result.exceptionOrNull() != null) {
            CoroutineFailure.postString(
                host.context,
                2131691111,
                "getString(...)",
                host.messageChannel
            )
        }
    }
}
