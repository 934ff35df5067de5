package app.ui2

/** Which downloads the downloads screen lists. */
enum class DownloadFilter { ALL, DOWNLOADING, DOWNLOADED, MOVIES, SERIES }
