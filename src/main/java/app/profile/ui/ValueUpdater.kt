/*
 * Checks key as the admin PIN through the profile repository: on a match it calls onVerified on
 * owner, cast to VerifyAdminPin, then onSuccess; otherwise it writes value into valueState.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState

class ValueUpdater(
    private val store: ProfileViewModel2, private val key: String,
    private val owner: SourceConfig,
    private val onSuccess: () -> Unit,
    private val value: String,
    private val valueState: MutableState<String>,
) {
    suspend fun run() {
        if (store.profileRepository.verifyAdminPin(key)) {
            (owner as VerifyAdminPin).onVerified()
            onSuccess()
        } else {
            valueState.value = value
        }
    }
}
