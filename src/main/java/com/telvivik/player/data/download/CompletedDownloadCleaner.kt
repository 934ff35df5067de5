package com.telvivik.player.data.download

/**
 * Coroutine body launched by [DownloadManager].
 *
 * Clears the rows and orphaned files, then schedules the worker again if
 * active downloads remain.
 */
internal class CompletedDownloadCleaner(private val manager: DownloadManager) {

    /**
     * suspend function: clears rows, then removes orphaned files; a failure
     * skips the remaining cleanup.
     */
    suspend fun run() {
        // If clearAll throws, removeOrphanedFiles is skipped.
        try {
            manager.dao.clearAll()
            manager.removeOrphanedFiles()
        } catch (_: Throwable) {
            // ignore
        }
        // Runs even after a failed cleanup; an exception here is not caught.
        val active = manager.dao.countActive()
        // Rescheduled downloads use the Wi-Fi-only constraint (cellularAllowed = false).
        if (active > 0) manager.scheduleWorker(false)
    }
}
