package app.work;

import providers.ProviderMap;

import app.recording.RecordingScheduler;

import app.di.ActiveProfileSource;
import app.di.SwitchingProvider;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import worker.ListenableWorker;

import com.telvivik.player.data.download.DownloadWorker;
import com.telvivik.player.data.download.DownloadManager;
import com.telvivik.player.data.download.DownloadNotifier;
import com.telvivik.player.data.epg.EpgRefreshWorker;
import com.telvivik.player.feature.alerts.NewEpisodeWorker;
import com.telvivik.player.player.recording.DvrRecoveryWorker;

import repository.FavouritesSource;
import repository.HistoryRepository;
import repository.PlaylistRepository;

import alerts.reminder.SeriesSync;

import javax.inject.Provider;

/**
 * Worker factory that maps a worker class name to its DI provider and builds the matching
 * coroutine worker with its dependencies.
 */
public final class CoroutineWorkerFactory extends app.ui.layout.Duration {
    public final ProviderMap providers;

    public CoroutineWorkerFactory(ProviderMap providers) {
        this.providers = providers;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters params) {
        Provider provider = (Provider) this.providers.get(workerClassName);
        // Returning null for an unknown class name lets the work framework fall back to its
        // default factory.
        if (provider == null) {
            return null;
        }
        ActiveProfileSource solve = (ActiveProfileSource) provider.get();
        CoroutineWorker downloadWorker;
        Object obj;
        // The provider's kind selects the worker: 0 download, 1 DVR recovery, 2 EPG refresh, and
        // any other value a new-episode worker.
        switch (solve.kind) {
            case 0:
                SwitchingProvider switchingProvider = solve.provider;
                obj = switchingProvider.component.downloadManager.get();
                downloadWorker = new DownloadWorker(context, params, (DownloadManager) obj, (DownloadNotifier) switchingProvider.component.downloadNotifier.get());
                break;
            case 1:
                SwitchingProvider switchingProvider2 = solve.provider;
                obj = switchingProvider2.component.favouritesSource.get();
                downloadWorker = new DvrRecoveryWorker(context, params, (FavouritesSource) obj, (RecordingScheduler) switchingProvider2.component.recordingScheduler.get());
                break;
            case 2:
                SwitchingProvider switchingProvider3 = solve.provider;
                obj = switchingProvider3.component.playlistRepository.get();
                downloadWorker = new EpgRefreshWorker(context, params, (PlaylistRepository) obj, (HistoryRepository) switchingProvider3.component.historyRepository.get());
                break;
            default:
                downloadWorker = new NewEpisodeWorker(context, params, (SeriesSync) solve.provider.component.seriesSync.get());
                break;
        }
        return downloadWorker;
    }
}
