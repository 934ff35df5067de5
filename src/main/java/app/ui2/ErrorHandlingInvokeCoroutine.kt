/*
 * Runs a suspending block and, if it throws any exception other than cancellation, stores that
 * exception's message on the host's selectedFlow.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

internal class ErrorHandlingInvokeCoroutine(
    val block: suspend () -> Unit,
    val host: CatchupViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        p1: CoroutineScope
    ) {
        try {
            block()
        } catch (e: CancellationException) {
            // Cancellation must propagate instead of being reported as an error
            throw e
        } catch (e: Exception) {
            // A null message is stored as null.
            host.selectedFlow.value = e.message
        }
    }
}
