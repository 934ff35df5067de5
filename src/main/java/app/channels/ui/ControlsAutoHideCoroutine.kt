/*
 * Hides the controls after a four-second delay, only if they were visible, playing, in CONTROLS
 * mode and not fullscreen when the call began.
 */
package app.channels.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun controlsAutoHideCoroutine(
    controlsVisible: MutableState<Boolean>,
    playbackState: MutableState<RecordingPlaybackState>,
    controlsMode: MutableState<EpisodeInfo>,
    fullscreen: MutableState<Boolean>,
) {
    if (controlsVisible.value && playbackState.value.isPlaying && controlsMode.value == EpisodeInfo.CONTROLS && !fullscreen.value) {
        delay(4000)
        controlsVisible.value = false
    }
}
