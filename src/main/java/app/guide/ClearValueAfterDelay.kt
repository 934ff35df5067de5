/*
 * Suspends only when a message is present at call time; otherwise it returns at once.
 */
package app.guide

import androidx.compose.runtime.MutableState
import com.telvivik.player.data.network.MessageKey
import kotlinx.coroutines.delay

/** Clears a shown message after 2.5 seconds. */
class ClearValueAfterDelay(
    private val state: MutableState<MessageKey?>
) {

    suspend operator fun invoke() {
        if (state.value != null) {
            delay(2500L)
            // Clears whatever is held now, even a newer message set during the wait.
            state.value = null
        }
    }
}
