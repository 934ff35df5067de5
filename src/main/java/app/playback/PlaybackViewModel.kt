/*
 * Keeps one boolean, starting false, in a MutableStateFlow that only setPlayerVisible writes.
 * Readers receive it as a read-only StateFlow.
 */
package app.playback

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether a player route is on screen (set from the shells' route tracking). */
class PlaybackViewModel : ViewModel() {
    private val visible = MutableStateFlow(false)

    val playerVisible: StateFlow<Boolean> = visible

    fun setPlayerVisible(isVisible: Boolean) {
        visible.value = isVisible
    }
}

/**
 * Only a second name for the same class.
 */
typealias AppPlayerViewModel = PlaybackViewModel
