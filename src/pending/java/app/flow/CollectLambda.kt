/*
 * Collects a float StateFlow inside a coroutine scope, handing each value to a SuspendAdapter
 * built with class id 0 around the given holder.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class CollectLambda(
    val stateFlow: StateFlow<Float>,
    val host: SettingsHolder,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val adapter = SuspendAdapter(0, host)
        stateFlow.collect(adapter)
    }
}
