/*
 * Loads the recording for contentId and reports a missing record, or a missing or empty file,
 * through the UI state; otherwise plays the file from its saved position.
 */
package app.channels.ui

import androidx.media3.common.MediaItem
import com.telvivik.player.data.repository.ConfigRepository
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

private suspend fun ChannelPlayerViewModel.preparePlaybackCoroutine() {
    val recording =
        (repository as ConfigRepository).getRecording(contentId)

    if (recording == null) {
        _uiState.update { it.copy(isBuffering = false, error = "Recording not found") }
        return
    }

    val path = recording.filePath
    val file = if (path != null) File(path) else null
    val missing = file == null || !file.exists() || file.length() == 0L
    if (missing) {
        _uiState.update { it.copy(recording = recording, isBuffering = false, fileMissing = true) }
        return
    }

    _uiState.update { it.copy(recording = recording) }
    // Sets isBuffering to the inverse of the hardware decoding setting, or false if reading
    // settings fails; DecoderPrioritySelector reorders decoders while isBuffering or isReady is
    // true.
    isBuffering = runCatching { !settings.settings.first().hardwareDecoding }.getOrDefault(false)

    player.setMediaItem(MediaItem.fromUri(file.toURI().toString()))
    player.prepare()

    // Seeks only for a positive resume position below Long.MAX_VALUE, so zero starts from the
    // beginning.
    if (recording.resumeMs in 1..<Long.MAX_VALUE) {
        player.seekTo(recording.resumeMs)
    }

    player.setPlayWhenReady(true)
}
