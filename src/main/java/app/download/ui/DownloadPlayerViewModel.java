/*
 * Screen state for the downloads list. It turns the download manager's item and entry streams, the
 * network monitor and the settings into state flows in the view model scope, and it runs user
 * actions as coroutines in that scope. The constructor launches PauseAllDownloads once;
 * syncDownloads and delete launch their work on demand. cacheItem writes an episode's play request
 * into the shared StateHolder, and toStatusCode turns a download's status into the number that
 * selects its click action.
 */
package app.download.ui;

import kotlin.NoWhenBranchMatchedException;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.model.Download;
import app.player2.PlayRequest;
import app.player2.StateHolder;
import app.data.model.AppSettings;

import com.telvivik.player.data.download.DownloadManager;
import com.telvivik.player.data.network.NetworkState;
import com.telvivik.player.data.network.NetworkStateMonitor;
import com.telvivik.player.data.settings.SettingsRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Each flow stays live for 5000 ms after its last subscriber leaves.
 */
@HiltViewModel

public final class DownloadPlayerViewModel extends ViewModel {

    /**
     * Null until observeItems first emits, because stateIn starts it at null. The replay expiry is
     * Long.MAX_VALUE, so the last list is kept after collection stops and a returning screen sees
     * it at once.
     */
    public final StateFlow<List<Download>> downloads;

    public final DownloadManager repository;

    /**
     * Whether the device is online, taken from NetworkState.online.
     */
    public final StateFlow<Boolean> settingsState;

    /**
     * The shared holder whose current play request cacheItem replaces for episodes.
     */
    public final StateHolder store;

    /**
     * The number of days downloads are kept, from AppSettings.downloadKeepDays.
     */
    public final StateFlow<Integer> settings;

    /**
     * Like downloads, but fed from observeEntries; it is also null before its first emission.
     */
    public final StateFlow<List<Download>> queue;

    /**
     * The sum of bytesDone over all entries. Entries with 100 and 250 bytes done give 350, so a
     * partial download counts with what it has so far.
     */
    public final StateFlow<Long> storageUsage;


    @Inject
    public DownloadPlayerViewModel(DownloadManager downloadManager, NetworkStateMonitor networkStateMonitor, SettingsRepository settingsRepository, StateHolder stateHolder) {

        this.repository = downloadManager;

        this.store = stateHolder;

        this.downloads = FlowKt.stateIn(downloadManager.observeItems(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);

        // observeEntries is collected here and again by storageUsage through a separate stateIn.
        this.queue = FlowKt.stateIn(downloadManager.observeEntries(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);

        // Bytes the downloads take on the device.
        this.storageUsage = FlowKt.stateIn(FlowKt.map(downloadManager.observeEntries(), (items, c) -> { long used = 0L; for (Download item : (List<Download>) items) used += item.getBytesDone(); return used; }), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0L);

        // Starts from isOnline() so that the state holds a value before the first emission.
        this.settingsState = FlowKt.stateIn(FlowKt.map(networkStateMonitor.getState(), (state, c) -> ((NetworkState) state).getOnline()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), networkStateMonitor.isOnline());

        // Starts at 30 until the settings flow emits.
        this.settings = FlowKt.stateIn(FlowKt.map(settingsRepository.getSettings(), (s, c) -> ((AppSettings) s).getDownloadKeepDays()), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 30);

        // Runs once when the view model is created.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> PauseAllDownloadsKt.PauseAllDownloads(this, c));

    }


    public final void syncDownloads() {

        // Runs ResumeAllDownloads in the view model scope, so clearing the view model cancels it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ResumeAllDownloadsKt.ResumeAllDownloads(this, c));

    }


    public final void delete(Download download) {

        // Deletion runs asynchronously; the lists change only when the manager's flows emit again.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> DeleteDownloadKt.DeleteDownload(this, download, c));

    }


    /**
     * Non-episode downloads leave store.current unchanged.
     */
    public final String cacheItem(Download download) {

        if (download.isEpisode()) {

            // Only episodes replace the current play request, with an empty string as its first
            // field; in every case the uid is returned.
            this.store.current = new PlayRequest("", download.getTitle(), download.getSubtitle(), download.getUid(), download.getSeriesTitle(), download.getImageUrl());

        }

        return download.getUid();

    }


    /**
     * Ordinals 0 and 1 give 2, ordinals 2 and 4 give 3, and ordinal 3 gives 1; any other ordinal
     * throws NoWhenBranchMatchedException.
     */
    public static int toStatusCode(Download download) {

        // DownloadStatus is ordered QUEUED, DOWNLOADING, PAUSED, READY, FAILED. So READY gives 1
        // (PLAY), QUEUED and DOWNLOADING give 2 (PAUSE), and PAUSED and FAILED give 3 (RESUME);
        // each number is the DownloadAction ordinal + 1.
        int ordinal = download.getStatus().ordinal();

        int i = 2;

        if (ordinal != 0 && ordinal != 1) {

            if (ordinal == 2 || ordinal == 4) {

                return 3;

            }

            if (ordinal == 3) {

                return 1;

            }

            // DownloadStatus has five constants, so this line is reached only if one is added.
            throw new NoWhenBranchMatchedException();

        }

        return i;

    }

}
