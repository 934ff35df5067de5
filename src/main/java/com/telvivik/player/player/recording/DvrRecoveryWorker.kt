package com.telvivik.player.player.recording

import android.content.Context
import android.content.Intent
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.telvivik.player.data.repository.ConfigRepository as FavouritesSource
import app.recording.RecordingScheduler
import recording.startRecordingService

/**
 * Periodic sweep that re-arms the recording schedule and restarts every
 * recording whose end time has not passed yet. Failures are swallowed and the
 * work always reports success.
 */
@HiltWorker
class DvrRecoveryWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val dvrScheduleSource: FavouritesSource,
    private val dvrScheduler: RecordingScheduler,
) : CoroutineWorker(context, params) {
    /**
     * Runs every 15 minutes as enqueued at boot; it always returns success so WorkManager never
     * backs off or retries it.
     */
    override suspend fun doWork(): Result {
        // Times are compared in epoch seconds, matching endTime.
        val now = System.currentTimeMillis() / 1000

        // Re-arm the recording schedule.
        runCatching { dvrScheduler.scheduleUpcomingRecordings() }

        // Restart every recording that has not ended yet.
        val active = runCatching { dvrScheduleSource.load(now).filter { it.endEpochSec > now } }
            .getOrDefault(emptyList())
        // Each start is isolated so one failing recording does not skip the rest.
        for (rec in active) {
            runCatching {
                val intent = Intent(applicationContext, RecordingService::class.java)
                    .setAction(RecordingService.ACTION_RECORD_START_CMD)
                    .putExtra(RecordingService.EXTRA_RECORDING_ID, rec.id)
                startRecordingService(applicationContext, intent)
            }
        }
        return Result.success()
    }
}
