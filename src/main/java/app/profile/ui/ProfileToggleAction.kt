/*
 * Applies a kids-mode toggle request: enabling it needs an admin PIN to exist, while disabling it
 * needs that PIN verified when one exists.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState

private suspend fun profileToggleAction(
    viewModel: ProfileViewModel2,
    callback: Boolean,
    slotState: MutableState<SourceConfig?>,
    resultState: MutableState<Any?>,
) {
    if (callback) {
        // With no admin PIN, kids mode stays unchanged and resultState becomes AdminPinRequired.
        if (!viewModel.profileRepository.isAdminPinSet()) {
            slotState.value = null
            resultState.value = AdminPinRequired
        } else {
            viewModel.setKidsMode(true)
        }
    } else {
        if (viewModel.profileRepository.isAdminPinSet()) {
            slotState.value = null
            // setKidsMode(false) is deferred into the VerifyAdminPin lambda instead of running
            // here.
            resultState.value = VerifyAdminPin { viewModel.setKidsMode(false) }
        } else {
            viewModel.setKidsMode(false)
        }
    }
}
