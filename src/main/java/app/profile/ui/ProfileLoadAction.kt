/*
 * Saves the view model's draft and then invokes callback, keeping stateState true while saving.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState

@Suppress("UNUSED")
private suspend fun profileLoadAction(
    viewModel: ProfileViewModel2,
    callback: () -> Unit,
    draftState: MutableState<Draft>,
    pendingState: MutableState<Boolean>,
    stateState: MutableState<Boolean>,
) {
    // A blank name sets pendingState and returns before any save starts.
    if (draftState.value.name.isBlank()) {
        pendingState.value = true
        return
    }
    stateState.value = true
    try {
        if (viewModel.saveDraft()) callback()
    } finally {
        // finally clears stateState even if saveDraft throws.
        stateState.value = false
    }
}
