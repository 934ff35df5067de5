/*
 * Background WorkManager job, built by Hilt with an assisted Context and WorkerParameters, that
 * asks the injected SeriesSync to refresh series.
 */
package com.telvivik.player.feature.alerts

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import alerts.reminder.SeriesSync

@HiltWorker
class NewEpisodeWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val episodeChecker: SeriesSync,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Any failure is swallowed and success is returned anyway, so WorkManager never retries or
        // marks this run as failed.
        runCatching { episodeChecker.refreshSeries() }
        return Result.success()
    }
}
