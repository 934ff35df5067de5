/*
 * Suspends for three seconds and then clears a non-null error message; a null error returns
 * immediately.
 */
package app.channels2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private class ClearErrorAfterDelay(
    private val errorState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        if (!(errorState.value != null)) return
        delay(3000L)
        errorState.value = null
    }
}
