/*
 * Reacts to a switch change by checking whether a profile PIN is configured, then updates the
 * states it was given.
 */
package app.player.screen

import androidx.compose.runtime.MutableState

import app.profile.ui.ProfileHolder

import app.ui2.StateSetter

import kotlinx.coroutines.CoroutineScope

internal class ToggleStateTask(
    private val enabled: Boolean,
    private val repository: ProfileHolder,
    private val label: String,
    private val resultState: MutableState<String?>,
    private val enabledState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val listState: MutableState<(() -> Unit)?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val profileRepository = repository.profileRepository
        if (enabled) {
            // Turning on without a PIN puts label into resultState and leaves enabledState
            // unchanged.
            if (!profileRepository.isPinConfigured()) {
                resultState.value = label
                return
            }
            enabledState.value = true
        } else if (profileRepository.isPinConfigured()) {
            errorState.value = false
            listState.value = StateSetter(14, enabledState)
        } else {
            enabledState.value = false
        }
    }
}
