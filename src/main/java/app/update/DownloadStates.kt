package app.update

/**
 * Where the APK of an offered update stands: downloading, paused, verified and ready, handed to
 * the installer, or failed. [DoneState] and [ReadyState] carry the file.
 */
sealed interface DownloadState

data object NoApkState : DownloadState

/** [bytes] of [total] written (total -1 when unknown), at [bytesPerSec]. */
data class ProgressState(val bytes: Long, val total: Long, val bytesPerSec: Long) : DownloadState

/** The connection dropped at [bytes] of [total]; the download resumes from there. */
data class PausedState(val bytes: Long, val total: Long) : DownloadState

data class FailedState(val reason: DownloadFailure) : DownloadState

data object VerifyingState : DownloadState

data object InstallLaunchedState : DownloadState

/** The installer came back while the APK was still on disk: the install did not go through. */
data object InstallInterruptedState : DownloadState

/** The app may not request package installs yet. */
data object PermissionRequiredState : DownloadState

enum class DownloadFailure {
    DOWNLOAD_FAILED, NO_NETWORK, INSECURE_URL, NOT_ENOUGH_STORAGE, CHECKSUM_MISMATCH, UNREADABLE_APK, WRONG_PACKAGE, OLDER_VERSION
}
