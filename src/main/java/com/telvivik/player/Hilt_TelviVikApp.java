package com.telvivik.player;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.ApplicationComponent;
import app.work.CoroutineWorkerFactory;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The Hilt base of {@link TelviVikApp}: owns the application component and fills the app's
 * injected fields from it before {@code onCreate} runs.
 */
public abstract class Hilt_TelviVikApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new ApplicationComponent(new ApplicationContextModule(Hilt_TelviVikApp.this));
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      inject((TelviVikApp) this, (ApplicationComponent) generatedComponent());
    }
  }

  private static void inject(TelviVikApp app, ApplicationComponent c) {
    // The worker factory finds each worker's assisted factory by the worker's class name.
    Map<String, javax.inject.Provider<?>> workers = new HashMap<>();
    workers.put("com.telvivik.player.data.download.DownloadWorker", c.downloadWorkerFactory);
    workers.put("com.telvivik.player.player.recording.DvrRecoveryWorker", c.dvrRecoveryWorkerFactory);
    workers.put("com.telvivik.player.data.epg.EpgRefreshWorker", c.epgRefreshWorkerFactory);
    workers.put("com.telvivik.player.feature.alerts.NewEpisodeWorker", c.newEpisodeWorkerFactory);
    app.crashReporter = c.crashReporter.get();
    app.workerFactory = new CoroutineWorkerFactory(workers);
    app.appLifecycle = c.recordingManager.get();
    app.playbackSettings = c.recordingScheduler.get();
    app.settingsStore = c.settingsRepository.get();
    app.localStore = c.importRepository.get();
    app.downloadRepository = c.downloadManager.get();
    app.networkStatus = c.relayController.get();
    app.networkClient = c.networkConfig.get();
    app.okHttpClient = c.connectionPool.get();
    app.homeScreenIntegration = c.homeScreenIntegration.get();
    app.adsRepository = c.adRepository.get();
    app.configStore = c.appConfigRepository.get();
    app.accountStore = c.adPolicy.get();
    app.epgRepository = c.updateChecker.get();
    app.syncManager = c.discoveryService.get();
    app.eventReminderScheduler = c.reminderScheduler.get();
    app.importProgressBus = c.playlistStateBus.get();
    app.playlistStore = c.catalogRelabeler.get();
    app.playlistRepository = c.playlistHostCache.get();
    app.remotePlaylist = c.playlistOverrideSyncer.get();
    app.catchupStore = c.catchupBackfill.get();
    app.leftoverRowsCleaner = c.leftoverCleaner.get();
    app.reminderScheduler = c.reminderSource.get();
    app.newEpisodeChecker = c.seriesSync.get();
    app.appFactory = c.deviceInfo.get();
  }
}
