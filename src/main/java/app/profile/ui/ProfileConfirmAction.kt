/*
 * Runs callback only when verifyAccess, which calls deleteProfile for this profile, succeeds.
 */
package app.profile.ui

internal suspend fun profileConfirmAction(
    viewModel: ProfileViewModel2,
    callback: () -> Unit,
) {
    if (viewModel.verifyAccess()) {
        callback()
    }
}
