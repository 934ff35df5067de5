/*
 * Removes orphaned files via the repository, silently discarding any thrown exception.
 */
package app.download.ui

internal suspend fun PauseAllDownloads(downloadHost: DownloadPlayerViewModel) {
    runCatching { downloadHost.repository.removeOrphanedFiles() }
}
