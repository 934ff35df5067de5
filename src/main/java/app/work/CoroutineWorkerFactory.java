/*
 * WorkManager factory that builds this app's coroutine workers from a map of providers keyed by
 * worker class name. createWorker looks up the provider for the requested name and takes the
 * IndexedValue it yields. The value's index chooses which worker to construct, and the worker's
 * dependencies come from the component reached through the value's SwitchingProvider. Returning
 * null for an unknown name lets WorkManager fall back to its default way of creating the worker.
 */
package app.work;

import java.util.Map;

import app.recording.RecordingScheduler;

import app.di.IndexedValue;
import app.di.SwitchingProvider;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;

import com.telvivik.player.data.download.DownloadWorker;
import com.telvivik.player.data.download.DownloadManager;
import com.telvivik.player.data.download.DownloadNotifier;
import com.telvivik.player.data.epg.EpgRefreshWorker;
import com.telvivik.player.feature.alerts.NewEpisodeWorker;
import com.telvivik.player.player.recording.DvrRecoveryWorker;

import com.telvivik.player.data.repository.ConfigRepository;
import com.telvivik.player.data.repository.EpgRefreshRepository;
import com.telvivik.player.data.repository.PlaylistRepository;

import alerts.reminder.SeriesSync;

import javax.inject.Provider;

public final class CoroutineWorkerFactory extends WorkerFactory {
    public final Map providers;

    public CoroutineWorkerFactory(Map providers) {
        this.providers = providers;
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters params) {
        Provider provider = (Provider) this.providers.get(workerClassName);
        // A class name with no entry in the map yields null.
        if (provider == null) {
            return null;
        }
        // provider.get yields an IndexedValue: its index picks the worker type, and its value
        // leads to the component whose providers hold the dependencies.
        IndexedValue solve = (IndexedValue) provider.get();
        CoroutineWorker downloadWorker;
        Object obj;
        // Index 0 builds DownloadWorker, 1 builds DvrRecoveryWorker and 2 builds EpgRefreshWorker.
        // Any other index builds NewEpisodeWorker, so a provider with an unexpected index still
        // gets the episode worker.
        switch (solve.index) {
            case 0:
                SwitchingProvider switchingProvider = solve.value;
                // Dependencies are fetched from the component's providers only after the index is
                // known, so only the chosen worker's dependencies are requested.
                obj = switchingProvider.component.downloadManager.get();
                downloadWorker = new DownloadWorker(context, params, (DownloadManager) obj, (DownloadNotifier) switchingProvider.component.downloadNotifier.get());
                break;
            case 1:
                SwitchingProvider switchingProvider2 = solve.value;
                obj = switchingProvider2.component.favouritesSource.get();
                // The component field favouritesSource is cast to ConfigRepository here, and
                // historyRepository is cast to EpgRefreshRepository below. The cast, not the field
                // name, decides what the worker receives.
                downloadWorker = new DvrRecoveryWorker(context, params, (ConfigRepository) obj, (RecordingScheduler) switchingProvider2.component.recordingScheduler.get());
                break;
            case 2:
                SwitchingProvider switchingProvider3 = solve.value;
                obj = switchingProvider3.component.playlistRepository.get();
                downloadWorker = new EpgRefreshWorker(context, params, (PlaylistRepository) obj, (EpgRefreshRepository) switchingProvider3.component.historyRepository.get());
                break;
            default:
                downloadWorker = new NewEpisodeWorker(context, params, (SeriesSync) solve.value.component.seriesSync.get());
                break;
        }
        return downloadWorker;
    }
}
