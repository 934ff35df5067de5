/*
 * Clears the library through the host's update manager inside runCatching, so any exception,
 * cancellation included, ends up in the result. It then posts either a success or a failure
 * message to the host's message channel.
 */
package app.settings

import app.ui.CoroutineFailure

internal class SafeLoadAction(
    private val host: DashboardViewModel,
) {

    suspend fun run() {
        val result = runCatching {
            host.updateManager.clearLibrary()
        }
        if (result.isSuccess) {
            CoroutineFailure.postString(
                host.context,
                2131691128,
                "getString(...)",
                host.messageChannel
            )
        }
        if (result.exceptionOrNull() != null) {
            CoroutineFailure.postString(
                host.context,
                2131691116,
                "getString(...)",
                host.messageChannel
            )
        }
    }
}
