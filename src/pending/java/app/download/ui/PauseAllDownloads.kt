package app.download.ui

/**
 * Asks the manager to remove orphaned files. Any failure is caught so the caller keeps running.
 */
private suspend fun PauseAllDownloads(downloadHost: DismissContinuation) {
    runCatching { downloadHost.manager.removeOrphanedFiles() }
}
