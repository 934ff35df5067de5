/*
 * Immutable UI snapshot of recording playback: flags, position and duration in ms, error and
 * missing-file status.
 */
package app.channels.ui

import app.data.model.ChannelRepository

public data class RecordingPlaybackState(
    val recording: ChannelRepository?,
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val positionMs: Long,
    val durationMs: Long,
    val error: String?,
    val fileMissing: Boolean,
)
