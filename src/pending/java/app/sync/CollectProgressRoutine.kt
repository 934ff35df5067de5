/*
 * Turns a session's progress channel into a flow, hands it to a suspend handler and checks that
 * the flow reached completion. Nothing runs when callback.enabled is false. Otherwise onCompletion
 * sets a flag, and a handler that returns before the flow completes causes IllegalStateException.
 */
package app.sync

import app.progress.ProgressSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.onCompletion

class CollectProgressRoutine(
    private val callback: ProgressCallback,
    private val onProgress: suspend (Flow<Any?>) -> Unit,
    private val session: ProgressSession
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!callback.enabled) {
            return
        }
        var completed = false
        onProgress(session.channel.consumeAsFlow().onCompletion { completed = true })
        // The handler has to consume the whole flow before returning.
        if (!completed) {
            throw IllegalStateException("You must collect the progress flow")
        }
    }
}
