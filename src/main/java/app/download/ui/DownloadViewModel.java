/*
 * Exposes the download manager's set of entry strings as a StateFlow tied to the view-model scope,
 * starting from an empty set.
 */
package app.download.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.telvivik.player.data.download.DownloadManager;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.Set;
import javax.inject.Inject;
import kotlin.collections.SetsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

@HiltViewModel
public final class DownloadViewModel extends ViewModel {
    public final StateFlow<Set<String>> state;

    @Inject
    public DownloadViewModel(DownloadManager downloadManager) {
        // The upstream stays collected for 5000 ms after the last subscriber leaves, and the
        // Long.MAX_VALUE replay expiry means the last value is never reset to the empty set.
        this.state = FlowKt.stateIn(downloadManager.observeAllEntries(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), SetsKt.emptySet());
    }
}
