/*
 * Verifies the profile through the repository and, on success, clears errorMessage, runs
 * loadingState and then selects the profile; on failure it only stores failureMessage in
 * errorState.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.data.model.ActionConfig
import com.telvivik.player.data.profile.ProfileRole
import app.ui2.ApiResult

suspend fun applyProfileChange(
    repository: ApiResult,
    profile: ActionConfig,
    onSuccess: ProfileRole,
    token: String,
    loadingState: () -> Unit,
    failureMessage: String,
    errorMessage: MutableState<Any?>,
    errorState: MutableState<String?>,
) {
    val applied = repository.verifyProfile(profile.id, onSuccess, token)
    if (applied) {
        errorMessage.value = null
        loadingState()
        repository.selectProfile(profile.id)
    } else {
        errorState.value = failureMessage
    }
}
