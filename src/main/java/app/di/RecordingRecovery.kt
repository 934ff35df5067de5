package app.di

import com.telvivik.player.TelviVikApp

/**
 * Recording maintenance: recordings are purged, upcoming recordings rescheduled and
 * background downloads started.
 */
class RecordingRecovery(
    private val app: TelviVikApp,
) {
    suspend fun run() {
        // A purge failure propagates; scheduling and download failures are ignored.
        app.appLifecycle.purgeRecordings()
        // Scheduling still runs after a purge only if the purge did not throw.
        runCatching { app.playbackSettings.scheduleUpcomingRecordings() }
        runCatching { app.downloadRepository.onNetworkAvailable() }
    }
}
