/*
 * Runs ServerViewModel's repository work on viewModelScope, so every job is cancelled with the
 * view model. Server checks discard any exception through runCatching. A switch keeps the target
 * id in mutableState while connectToServer runs and turns a non-null refusal into an error
 * FlashbarMessage. clearMessageLater suspends, so its caller chooses the coroutine it delays in.
 */
package app.ui.compose

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** A line under the server list: a failed pick is an error, anything else is shown as good news. */
data class FlashbarMessage(val text: String, val isError: Boolean)

/** The view model's first job: publish the saved servers, then check them. */
internal fun ServerViewModel.launchInit() = viewModelScope.launch {
    runCatching { repository.checkAll(false) }
}

/**
 * A server picked in the list: the playlist moves onto it. [ServerViewModel.state] holds its id
 * while the move runs; a refusal becomes the message.
 */
internal fun ServerViewModel.launchSwitch(id: String) = viewModelScope.launch {
    mutableState.value = id
    try {
        val refusal = repository.connectToServer(id)
        if (refusal != null) mutableMessage.value = FlashbarMessage(refusal, true)
    } finally {
        // finally clears the id even if connectToServer throws or the job is cancelled.
        mutableState.value = null
    }
}

/** The retry row: checks every server now. */
fun ServerViewModel.retryCheck() {
    viewModelScope.launch { runCatching { repository.checkAll(true) } }
}

/** Clears the message a few seconds after it was shown. */
suspend fun ServerViewModel.clearMessageLater() {
    delay(4_000)
    mutableMessage.value = null
}
