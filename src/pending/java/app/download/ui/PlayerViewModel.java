/*
 * Builds shared state from injected download, network and settings sources, and starts coroutines
 * that act on all downloads. The constructor turns four sources into PlaybackStateReader fields on
 * the view-model scope and launches PauseAllDownloads once; syncDownloads launches
 * ResumeAllDownloads on demand. cacheItem records a PlayRequest in the shared StateHolder for
 * episodes, and toStatusCode turns a download status into a small code.
 */
package app.download.ui;

import errors.IllegalWhen;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.data.model.Download;
import app.homescreen.SwitchedFlowCollector;
import app.player2.PlayRequest;
import app.player2.StateHolder;
import app.settings.StepFlow;

import com.telvivik.player.data.download.DownloadManager;
import com.telvivik.player.data.network.NetworkStateMonitor;
import com.telvivik.player.data.settings.SettingsRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import coroutines.CoroutineLauncher;

import flow.FlowBuilders;
import flow.PlaybackStateReader;
import flow.SharingPolicy;
import flow.StateFlow;

@HiltViewModel

public final class PlayerViewModel extends ViewModel {

    public final PlaybackStateReader downloadState;

    public final DownloadManager repository;

    public final PlaybackStateReader settingsState;

    public final StateHolder store;

    public final PlaybackStateReader progressState;

    public final PlaybackStateReader networkState;


    public PlayerViewModel(DownloadManager downloadManager, NetworkStateMonitor networkStateMonitor, SettingsRepository settingsRepository, StateHolder stateHolder) {

        this.repository = downloadManager;

        this.store = stateHolder;

        // All four readers use the same sharing policy; downloadState and networkState start from
        // null.
        this.downloadState = FlowBuilders.stateIn(downloadManager.observeItems(), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), null);

        this.networkState = FlowBuilders.stateIn(downloadManager.observeEntries(), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), null);

        StateFlow networkState = networkStateMonitor.getState();

        // settingsState is fed from the network monitor's state and starts from isOnline();
        // progressState reads settings through StepFlow and starts from 30.
        this.settingsState = FlowBuilders.stateIn(new SwitchedFlowCollector(networkState, 1), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), networkStateMonitor.isOnline());

        this.progressState = FlowBuilders.stateIn(new StepFlow(settingsRepository.getSettings(), 9), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), 30);

        // Runs once per view model, as soon as it is constructed.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new PauseAllDownloads(this, null), 3);

    }


    public final void syncDownloads() {

        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new ResumeAllDownloads(this, null), 3);

    }


    public final String cacheItem(Download download) {

        if (download.isEpisode()) {

            // Only episodes are recorded, with an empty first field; the uid is returned in every
            // case.
            this.store.current = new PlayRequest("", download.title, download.subtitle, download.uid, download.seriesTitle, download.imageUrl);

        }

        return download.uid;

    }


    /**
     * Maps status ordinals so that 0 and 1 give 2, 2 and 4 give 3, 3 gives 1, and any other
     * ordinal throws IllegalWhen; e.g. ordinal 4 returns 3.
     */
    public static int toStatusCode(Download download) {

        int ordinal = download.status.ordinal();

        int i = 2;

        if (ordinal != 0 && ordinal != 1) {

            if (ordinal == 2 || ordinal == 4) {

                return 3;

            }

            if (ordinal == 3) {

                return 1;

            }

            throw new IllegalWhen();

        }

        return i;

    }

}
