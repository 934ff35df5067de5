/*
 * Waits 2200 ms and then clears messageState, but only when it holds a message; a null state
 * returns at once with no delay.
 */
package app.settings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ClearMessageDelay(
    val messageState: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (messageState.value != null) {
            delay(2200)
            messageState.value = null
        }
    }
}
