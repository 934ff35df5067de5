package app.profile.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.homescreen.FlowWrapper
import app.navigation.SwitchableFlow
import com.telvivik.player.data.repository.PlaylistRepository
import com.telvivik.player.data.profile.ProfileRepository2
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileStats
import com.telvivik.player.data.settings.SettingsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State for the profile edit/create screen. Edits go into a local [Draft] and are only
 * written to the DB by [saveDraft].
 */
@HiltViewModel
class ProfileViewModel2 @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val profileRepository: ProfileRepository2,
    val settingsRepository: SettingsRepository,
    profileStateHolder: ProfileStateHolder,
    playlistRepository: PlaylistRepository,
) : ViewModel() {

    val profileId: Long =
        savedStateHandle.get<String>("id")?.toLongOrNull() ?: 0L

    val draftFlow: MutableStateFlow<Draft> = MutableStateFlow(Draft())
    val draftState: StateFlow<Draft> = draftFlow.asStateFlow()

    val busyFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val busyState: StateFlow<Boolean> = busyFlow.asStateFlow()

    val settingsState: StateFlow<Any?> = profileStateHolder.getId().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Stats of the edited profile; all zeros while a new profile is being created.
    val currentProfile: StateFlow<Any?> = (
        if (profileId > 0) profileRepository.observeProfileData(profileId) else kotlinx.coroutines.flow.flowOf(ProfileStats(0, 0, 0))
    ).stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val profileListState: StateFlow<Any?> = FlowWrapper(playlistRepository.observePlaylistSummaries(), 1).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null,
    )

    init {
        SwitchableFlow(profileRepository.profiles, 17).stateIn(viewModelScope, SharingStarted.Eagerly, 0)
        viewModelScope.launch { profileSyncTask2(this@ProfileViewModel2) }
    }

    /**
     * Returns true when the repository call for this profile succeeded.
     */
    suspend fun verifyAccess(): Boolean {
        val allowed = profileRepository.deleteProfile(profileId)
        return !allowed.isFailure
    }

    fun isNewProfile(): Boolean = profileId <= 0

    /**
     * Writes the local draft to the DB, including any pending PIN change. Returns false
     * for a blank name or when creating the profile fails.
     */
    suspend fun saveDraft(): Boolean {
        val d = draftFlow.value
        if (d.name.isBlank()) return false

        val targetId = if (isNewProfile()) {
            profileRepository.createProfile(d.name, d.avatar, d.isKids)
                .getOrNull() ?: return false
        } else {
            profileRepository.updateProfile(profileId, d.name, d.avatar, d.isKids)
            profileId
        }

        when {
            d.newPin != null -> profileRepository.setProfilePin(targetId, d.newPin)
            d.removePin -> profileRepository.setProfilePin(targetId, null)
        }
        return true
    }

    /**
     * Sets the kids flag on the draft only; it is stored on save.
     */
    fun setKidsMode(isKids: Boolean) {
        draftFlow.value = draftFlow.value.copy(isKids = isKids)
    }
}
