/*
 * Hilt view model that passes the switcher's session and state flows through unchanged and loads
 * the profile gate on demand. fetchProfile calls isSwitchAllowed only for its effect, then returns
 * the repository's gate, falling back to DirectProfileSelection(1L, false) when that call throws.
 */
package app.profile.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvivik.player.data.profile.DirectProfileSelection
import com.telvivik.player.data.profile.ProfileRepository2
import com.telvivik.player.data.profile.ProfileSelection
import com.telvivik.player.data.profile.ProfileStateHolder
import com.telvivik.player.data.profile.ProfileSwitcher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ProfileViewModel @Inject constructor(
    holder: ProfileStateHolder,
    private val settingsStore: ProfileRepository2,
    private val profileStore: ProfileSwitcher,
) : ViewModel() {

    @Volatile
    var isRefreshing = false

    val profileState = profileStore.session

    val settingsState = profileStore.state

    /**
     * Eagerly starts collecting in viewModelScope at construction, so the value reads false until
     * the holder's flow first emits.
     */
    val uiState = holder.isKids
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val registrations = HashMap<Any, DisposableHandle>()

    suspend fun fetchProfile(): ProfileSelection {
        try {
            profileStore.isSwitchAllowed()
        } catch (e: Throwable) {
            // a failure here is ignored; the profile gate is still loaded below
        }

        return runCatching { settingsStore.getProfileGate() }.getOrElse {
            DirectProfileSelection(1L, false)
        }
    }

    /**
     * Disposes every stored handle before clearing the map, so the map is empty once the view
     * model is cleared.
     */
    public override fun onCleared() {
        for (registration in registrations.values) {
            registration.dispose()
        }
        registrations.clear()
    }
}
