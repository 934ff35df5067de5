package app.profile.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.model.ActionConfig
import com.telvivik.player.data.profile.ProfileRepository2
import com.telvivik.player.data.profile.ProfileRole
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The "who is watching" picker: the profiles, the one in use, the PIN check and the switch. */
class ProfileHolder(
    holder: ProfileStateHolder,
    private val repository: ProfileRepository2,
    private val switcher: ProfileSwitcher,
) : ViewModel() {
    /** The repository the profile form's save and PIN steps write through (app/player/screen/ProfileSyncTask.kt). */
    val profileRepository: ProfileRepository2 get() = repository

    val profiles: StateFlow<List<ActionConfig>> = repository.profiles.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val currentId: StateFlow<Long> = holder.id.stateIn(viewModelScope, SharingStarted.Eagerly, 1L)

    /** Parental lock on/off and the parents' PIN hash: the TV picker asks for it before a locked profile. */
    val lockState: StateFlow<Pair<Boolean, String?>> = repository.parentalLock.stateIn(viewModelScope, SharingStarted.Eagerly, false to null)

    /** Profiles whose PIN was entered while this picker lives; they open without asking again. */
    val unlockedProfiles = HashSet<Long>()

    /** Switches to the profile [id]; null keeps the profile in use. */
    fun selectProfile(id: Long?) {
        if (id == null) return
        viewModelScope.launch { switcher.loadProfileResult(id) }
    }

    /** The parents' PIN for [ProfileRole.PARENTS], otherwise the profile's own PIN (or the parents'). */
    suspend fun verify(profile: ActionConfig, type: ProfileRole, pin: String): Boolean =
        if (type == ProfileRole.PARENTS) repository.verifyAdminPin(pin) else repository.verifyProfilePin(profile.id, pin)

    /** What picking [profile] asks for: its own PIN, the parents' PIN, or nothing. */
    suspend fun pinRequirement(profile: ActionConfig): ProfileRole = repository.getPinRequirement(profile.id)

    /** Creates a profile from the form; the new id, or null when the repository refuses it (blank name). */
    suspend fun createProfile(name: String, avatar: String, isKids: Boolean): Long? =
        repository.createProfile(name, avatar, isKids).getOrNull()

    suspend fun select(profile: ActionConfig) {
        switcher.loadProfileResult(profile.id)
    }
}
