/*
 * Launched once from ProfileViewModel2's init, so draftFlow holds a default Draft until this
 * finishes.
 */
package app.profile.ui

import app.compose.ButtonColors

/**
 * Fills the draft from the stored profile (edit mode) or picks an avatar based on the
 * avatars already in use (create mode), then marks the screen as loaded.
 */
internal suspend fun profileSyncTask2(viewModel: ProfileViewModel2) {
    // A profileId of 0 or less means a missing or non-numeric id, so the screen is in create mode.
    if (viewModel.profileId > 0) {
        // If getProfile returns null, the draft keeps its defaults but busyFlow is still set.
        viewModel.profileRepository.getProfile(viewModel.profileId)?.let { profile ->
            viewModel.draftFlow.value = Draft(
                name = profile.name,
                avatar = profile.avatar,
                isKids = profile.isKids,
                hasPin = profile.hasPin,
            )
        }
    } else {
        // The name stays empty, so saveDraft returns false until one is entered.
        viewModel.draftFlow.value = Draft(
            avatar = ButtonColors.pickAvatar(viewModel.profileRepository.getAllProfiles().map { it.avatar }),
            isKids = false,
            hasPin = false,
        )
    }
    viewModel.busyFlow.value = true
}
