/*
 * Reads the profile's role; ProfileRole.NONE runs resultState and selects the profile directly,
 * while any other role clears channels and publishes the profile and role pair to errorState.
 */
package app.profile.ui

import androidx.compose.runtime.MutableState
import app.data.model.ActionConfig
import app.ui2.ApiResult
import com.telvivik.player.data.profile.ProfileRole

suspend fun loadProfileState(
    repository: ApiResult,
    profile: ActionConfig,
    resultState: () -> Unit,
    channels: MutableState<Any?>,
    errorState: MutableState<Pair<ActionConfig, ProfileRole>?>,
) {
    val state = repository.profiles.getRole(profile.id)
    if (state == ProfileRole.NONE) {
        resultState()
        repository.selectProfile(profile.id)
    } else {
        channels.value = null
        Pair(profile, state).also {
            errorState.value = it
        }
    }
}
