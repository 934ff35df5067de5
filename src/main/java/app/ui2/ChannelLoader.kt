package app.ui2

import app.profile.ui.ProfileViewModel
import androidx.compose.runtime.MutableState
import com.telvivik.player.data.profile.ProfileSelection

/** Coroutine that loads the profile selection and stores it in the given state. */
class ChannelLoader(
    private val source: ProfileViewModel,
    private val targetState: MutableState<ProfileSelection?>,
) {
    /**
     * Each call overwrites the target state with the newest result, including null; a thrown fetch
     * error leaves the state unchanged and propagates to the caller.
     */
    suspend operator fun invoke() {
        val result = source.fetchProfile()
        targetState.value = result
    }
}
