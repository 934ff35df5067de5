package app.data.model

/** State of a download row; the names are the `status` column values. */
enum class DownloadStatus { QUEUED, DOWNLOADING, PAUSED, READY, FAILED }
