/*
 * Runs as a suspend block over a CoroutineScope and reads every form value from its states at the
 * moment it runs. The PIN step comes after the profile write because it needs the id that write
 * yields.
 */
package app.player.screen

import androidx.compose.runtime.MutableState

import app.data.model.ActionConfig

import app.profile.ui.ProfileHolder

import kotlinx.coroutines.CoroutineScope

/**
 * Save coroutine for the profile form: creates the profile or updates [target],
 * then sets or clears its PIN and calls [onDone].
 */
internal class ProfileSyncTask(
    private val target: ActionConfig?,
    private val repository: ProfileHolder,
    private val onDone: () -> Unit,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val flagState: MutableState<Boolean>,
    private val phoneState: MutableState<String?>,
    private val autoSyncState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A new profile's id comes from createProfile and may be null, which skips the PIN step.
        // An edit reuses target.id.
        val id: Long? = if (target == null) {
            repository.createProfile(nameState.value, emailState.value, flagState.value)
        } else {
            repository.profileRepository.updateProfile(
                target.id,
                nameState.value,
                emailState.value,
                flagState.value
            )
            target.id
        }

        if (id != null) {
            val profileRepository = repository.profileRepository
            if (phoneState.value != null) {
                profileRepository.setProfilePin(id, phoneState.value)
            } else if (!autoSyncState.value && target != null && target.hasPin) {
                profileRepository.setProfilePin(id, null)
            }
        }

        // Reached even when id is null.
        onDone()
    }
}
