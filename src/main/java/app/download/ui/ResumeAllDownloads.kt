/*
 * Calls the host repository's cancelAll; any exception reaches the caller.
 */
package app.download.ui

internal suspend fun ResumeAllDownloads(downloadHost: DownloadPlayerViewModel) {
    downloadHost.repository.cancelAll()
}
