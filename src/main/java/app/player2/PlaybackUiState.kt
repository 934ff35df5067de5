/*
 * Immutable snapshot of player flags, position and duration in milliseconds, the current error,
 * and the selectable audio and subtitle tracks.
 */
package app.player2

data class PlaybackUiState(
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val isEnded: Boolean,
    val positionMs: Long,
    val durationMs: Long,
    val error: PlaybackError?,
    val audioTracks: List<TrackOption>,
    val subtitleTracks: List<TrackOption>,
)
