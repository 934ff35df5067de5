package app.channels2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.data.model.Channel as CommandResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs [retryAction] up to eight times, waiting briefly after each failure, then clears [textState].
 * Nothing is retried when a primary or secondary result is already present or no text is pending.
 */
suspend fun CoroutineScope.retryLoop(
    primaryState: MutableState<CommandResult?>,
    textState: MutableState<String?>,
    secondaryState: MutableState<CommandResult?>,
    retryAction: FocusRequester
) {
    // An existing primary result ends the call at once: its id is copied into the text and nothing
    // is retried.
    if (primaryState.value != null) {
        val primary = primaryState.value
        textState.value = primary?.id
        return
    }
    if (secondaryState.value != null) {
        return
    }
    if (textState.value == null) {
        return
    }
    var succeeded = false
    // The loop always counts eight rounds, but the action runs only until the first success; each
    // failure waits 60 ms, so all eight failing costs about 480 ms.
    for (attempt in 0 until 8) {
        if (!succeeded) {
            val outcome = runCatching { retryAction.requestFocus() }
            succeeded = outcome.isSuccess
            if (outcome.isFailure) {
                delay(60L)
            }
        }
    }
    // Cleared whether the retries succeeded or not.
    textState.value = null
}
