/*
 * Runs the download manager's queue as a foreground WorkManager job, passing it a callback that
 * rebuilds the foreground notification from the title, subtitle and progress it is given.
 */
package com.telvivik.player.data.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Thin [CoroutineWorker] wrapper around [DownloadManager] queue processing,
 * run in the foreground.
 */
@HiltWorker
class DownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val manager: DownloadManager,
    private val notifications: DownloadNotifier,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Promote to foreground; failures are ignored.
        runCatching {
            // A placeholder notification with no title and zero progress is set before the queue
            // runs; if this fails, the run still goes ahead.
            setForeground(notifications.buildForegroundInfo(null, null, 0L))
        }
        manager.runWorker { title, subtitle, progress ->
            setForeground(notifications.buildForegroundInfo(title, subtitle, progress))
        }
        // Success is reported whenever runWorker returns normally.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo =
        notifications.buildForegroundInfo(null, null, 0L)
}
