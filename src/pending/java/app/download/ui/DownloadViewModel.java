package app.download.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvivik.player.data.download.DownloadManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import collections.SetsKt;

import flow.FlowBuilders;
import flow.PlaybackStateReader;
import flow.SharingPolicy;

@HiltViewModel
public final class DownloadViewModel extends ViewModel {
    public final PlaybackStateReader state;

    public DownloadViewModel(DownloadManager downloadManager) {
        // Shares the entry flow while subscribed and keeps it for 5000 ms after the last
        // subscriber leaves; it starts as an empty set.
        this.state = FlowBuilders.stateIn(downloadManager.observeAllEntries(), ViewModelKt.getViewModelScope(this), SharingPolicy.whileSubscribed(2, 5000L), SetsKt.EMPTY);
    }
}
