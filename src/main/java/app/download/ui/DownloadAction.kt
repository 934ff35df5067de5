package app.download.ui

/**
 * What a click on a download does; [DownloadPlayerViewModel.toStatusCode] gives its ordinal + 1
 * (PLAY for a ready item, PAUSE while queued or downloading, RESUME when paused or failed).
 */
enum class DownloadAction { PLAY, PAUSE, RESUME }
