package app.ui.hide

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * When [channelState] is committed, waits 1.5 s and then sets [flag] to true.
 */
internal suspend fun delayedFlag(channelState: Moving, flag: MutableState<Boolean>) {
    if (channelState.committed) {
        // If the caller is cancelled during this wait, the flag stays unset.
        delay(1500)
        flag.value = true
    }
}
