package app.download.ui

/**
 * Cancels every download through the manager. Exceptions are not caught here and reach the caller.
 */
private suspend fun ResumeAllDownloads(downloadHost: DismissContinuation) {
    downloadHost.manager.cancelAll()
}
