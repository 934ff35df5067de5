package app.series

/**
 * A saved playback position of one episode of a series; season and episode are null when the
 * episode is no longer in the series' episode list. [updatedAt] is in seconds.
 */
data class PlaybackEntry(
    val seasonNum: Int?,
    val episodeNum: Int?,
    val positionMs: Long,
    val updatedAt: Long,
)
