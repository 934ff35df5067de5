/*
 * Runs process-wide setup when the application starts. Once Hilt has injected the fields, onCreate
 * registers crash reporting, launches a series of independent background coroutines on
 * Dispatchers.Default, schedules periodic WorkManager jobs under unique names and starts the
 * home-screen integration. WorkManager creates workers through the injected CoroutineWorkerFactory
 * that workManagerConfiguration supplies. Coil builds its app-wide image loader through
 * newImageLoader, which reuses the injected OkHttpClient. Each background task gets its own scope
 * that is never stored, so nothing here cancels the tasks and they run for the life of the
 * process.
 */
package com.telvivik.player

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.di.CacheFactory
import androidx.work.Configuration
import app.di.CatalogBackfillJob
import app.di.epgRefreshJob
import app.di.EventReminderSync
import app.di.PlaylistOverrideRefresh
import app.di.RecordingRecovery
import app.di.RecordingStarter
import app.di.RelayRefresher
import app.di.searchIndexBackfillJob
import app.di.SecurityCheck
import app.di.SettingsObserver
import app.di.settingsObserver2
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.transition.CrossfadeTransition
import com.telvivik.player.data.ads.AdRepository
import com.telvivik.player.data.catchup.CatchupBackfill
import com.telvivik.player.data.config.AppConfigRepository
import com.telvivik.player.data.crash.CrashReporter
import com.telvivik.player.data.download.DownloadManager
import com.telvivik.player.data.local.ImportRepository
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.RelayController
import com.telvivik.player.data.playlist.CatalogRelabeler
import com.telvivik.player.data.playlist.LeftoverCleaner
import com.telvivik.player.data.playlist.PlaylistHostCache
import com.telvivik.player.data.playlist.PlaylistStateBus
import com.telvivik.player.data.playlist.remote.PlaylistOverrideSyncer
import com.telvivik.player.data.settings.SettingsRepository
import com.telvivik.player.feature.alerts.NewEpisodeWorker
import com.telvivik.player.player.recording.DvrRecoveryWorker
import dagger.hilt.android.HiltAndroidApp
import app.device.DeviceInfo2
import app.homescreen.HomeScreenIntegration
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import alerts.reminder.PlaylistSyncJob
import alerts.reminder.SeriesSync
import okhttp3.OkHttpClient
import ads.AdPolicy
import app.recording.RecordingManager
import app.recording.RecordingScheduler
import app.discovery.DiscoveryService
import app.reminder.ReminderScheduler
import com.telvivik.player.data.update.UpdateChecker
import app.work.CoroutineWorkerFactory
import util.AppContextHolder

/**
 * Application entry point: sets up crash reporting, image loading and the
 * background jobs started at launch.
 */
@HiltAndroidApp
class TelviVikApp : Hilt_TelviVikApp(), Configuration.Provider, ImageLoaderFactory {

    /**
     * Hilt fills these lateinit fields inside super.onCreate(). Reading any of them before that
     * call throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var crashReporter: CrashReporter
    @Inject lateinit var workerFactory: CoroutineWorkerFactory
    @Inject lateinit var appLifecycle: RecordingManager
    @Inject lateinit var playbackSettings: RecordingScheduler
    @Inject lateinit var settingsStore: SettingsRepository
    @Inject lateinit var localStore: ImportRepository
    @Inject lateinit var downloadRepository: DownloadManager
    @Inject lateinit var networkStatus: RelayController
    @Inject lateinit var networkClient: NetworkConfig
    @Inject lateinit var okHttpClient: OkHttpClient
    @Inject lateinit var homeScreenIntegration: HomeScreenIntegration
    @Inject lateinit var adsRepository: AdRepository
    @Inject lateinit var configStore: AppConfigRepository
    @Inject lateinit var accountStore: AdPolicy
    @Inject lateinit var epgRepository: UpdateChecker
    @Inject lateinit var syncManager: DiscoveryService
    @Inject lateinit var eventReminderScheduler: ReminderScheduler
    @Inject lateinit var importProgressBus: PlaylistStateBus
    @Inject lateinit var playlistStore: CatalogRelabeler
    @Inject lateinit var playlistRepository: PlaylistHostCache
    @Inject lateinit var remotePlaylist: PlaylistOverrideSyncer
    @Inject lateinit var catchupStore: CatchupBackfill
    @Inject lateinit var leftoverRowsCleaner: LeftoverCleaner
    @Inject lateinit var reminderScheduler: alerts.reminder.ReminderScheduler
    @Inject lateinit var newEpisodeChecker: SeriesSync
    @Inject lateinit var appFactory: DeviceInfo2

    /**
     * The getter builds a new Configuration on every read, so it depends on workerFactory already
     * being injected. Workers are then created by the injected factory rather than by
     * WorkManager's default reflective one.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    /**
     * Coil calls this to build the app-wide loader. It routes image requests through the injected
     * OkHttpClient so they share that client's settings, and it crossfades each loaded image in.
     */
    override fun newImageLoader(): ImageLoader {
        // Images are cached on disk regardless of the server's cache headers.
        val req = ImageLoader.Builder(this)
            .transitionFactory(CrossfadeTransition.Factory())
            .okHttpClient(okHttpClient)
            .memoryCache(CacheFactory(this, 0) as () -> MemoryCache?)
            .diskCache(CacheFactory(this, 1) as () -> DiskCache?)
            .respectCacheHeaders(false)
        return req.build()
    }

    override fun onCreate() {
        // This call must stay first, because Hilt injects the fields here and crashReporter on the
        // next lines would otherwise be uninitialized.
        super.onCreate()
        // The context is published before any job is launched, so code started below can read it
        // through the holder.
        AppContextHolder.applicationContext = applicationContext
        crashReporter.register()

        // Each launch gets its own Job, so one task failing or finishing does not cancel the
        // others. The scopes are not kept, so they are never cancelled from here.
        CoroutineScope(Job() + Dispatchers.Default).launch { searchIndexBackfillJob(this@TelviVikApp) }

        leftoverRowsCleaner.scheduleCleanup(120_000L)

        CoroutineScope(Job() + Dispatchers.Default).launch { SettingsObserver(this@TelviVikApp).run() }
        CoroutineScope(Job() + Dispatchers.Default).launch { RelayRefresher(this@TelviVikApp).run() }
        CoroutineScope(Job() + Dispatchers.Default).launch { CatalogBackfillJob(this@TelviVikApp).run() }
        CoroutineScope(Job() + Dispatchers.Default).launch { RecordingRecovery(this@TelviVikApp).run() }

        // Periodic DVR recovery every 15 minutes; an already scheduled one is kept.
        val dvrRecovery = PeriodicWorkRequestBuilder<DvrRecoveryWorker>(
            15, TimeUnit.MINUTES,
        ).build()
        // With KEEP, later launches leave an existing "dvr_recovery" schedule in place and discard
        // this new request. Changing the interval here therefore has no effect where the work is
        // already enqueued. Fifteen minutes is the shortest period WorkManager allows.
        WorkManager
            .getInstance(this)
            .enqueueUniquePeriodicWork(
                "dvr_recovery",
                ExistingPeriodicWorkPolicy.KEEP,
                dvrRecovery,
            )

        // This call runs synchronously on the thread running onCreate, unlike the launched tasks
        // around it.
        homeScreenIntegration.start()

        CoroutineScope(Job() + Dispatchers.Default).launch { PlaylistOverrideRefresh(this@TelviVikApp).run() }
        CoroutineScope(Job() + Dispatchers.Default).launch { RecordingStarter(this@TelviVikApp).run() }
        CoroutineScope(Job() + Dispatchers.Default).launch { SecurityCheck(this@TelviVikApp).run() }
        CoroutineScope(Job() + Dispatchers.Default).launch { EventReminderSync(this@TelviVikApp).run() }
        // Unlike the other launches, this calls a method on an injected scheduler instead of
        // building a job from the application.
        CoroutineScope(Job() + Dispatchers.Default).launch { reminderScheduler.rearmOnChange() }

        // When new-episode alerts are enabled, schedule the daily check and start the alert job.
        val episodeChecker = newEpisodeChecker
        val episodeScope = CoroutineScope(Job() + Dispatchers.Default)
        val progressBus = importProgressBus
        // isTvDevice() gates both the daily check and the sync job. When it returns false, neither
        // is scheduled and episodeScope is never used.
        if (episodeChecker.isTvDevice()) {
            // The check runs at most once a day and only with a connected network, and the first
            // run comes no sooner than 10 minutes after it is enqueued. KEEP again preserves an
            // existing "new_episode_check" schedule.
            val request = PeriodicWorkRequestBuilder<NewEpisodeWorker>(24, TimeUnit.HOURS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .setInitialDelay(10, TimeUnit.MINUTES)
                .build()
            try {
                WorkManager
                    .getInstance(this)
                    .enqueueUniquePeriodicWork(
                        "new_episode_check",
                        ExistingPeriodicWorkPolicy.KEEP,
                        request,
                    )
            } catch (e: Throwable) {
                // Scheduling failures are ignored; the alert job still starts.
            }
            // The job is invoked with episodeScope and receives the progress bus and the checker.
            // It starts even when enqueueing threw, because the catch above swallows every
            // Throwable.
            PlaylistSyncJob(progressBus, episodeChecker)(episodeScope)
        }

        // These two top-level job functions each receive the application and run in their own
        // unreferenced scope, like the launches above.
        CoroutineScope(Job() + Dispatchers.Default).launch { settingsObserver2(this@TelviVikApp) }
        CoroutineScope(Job() + Dispatchers.Default).launch { epgRefreshJob(this@TelviVikApp) }
    }
}
