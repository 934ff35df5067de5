/*
 * Turns repository and local-store streams into state flows for a list screen, all tied to the
 * view model's scope. A query written to searchQueryState is debounced, combined with the server
 * list and mapped to fetched results. vodKey builds the key used for metadata requests from a
 * channel's own playlist id or the first server entry.
 */
package app.player.ui3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import app.channels2.SearchQueryProcessor;
import app.data.model.Channel;
import com.telvivik.player.data.local.RecentSearchesStore;
import com.telvivik.player.data.metadata.MovieMetadataEnricher;
import com.telvivik.player.data.repository.ContentRepository;
import com.telvivik.player.data.repository.ChannelRepository;
import com.telvivik.player.data.repository.PlaylistRepository;
import dagger.hilt.android.lifecycle.HiltViewModel;
import java.util.List;
import javax.inject.Inject;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class VodListViewModel extends ViewModel {
    public final RecentSearchesStore localSource;
    public final MovieMetadataEnricher metadataRepo;
    public final StateFlow playlists;
    public final ChannelRepository preferences;
    public final StateFlow searchNativeResults;
    public final StateFlow searchQuery;
    public final StateFlow serverState;
    public final StateFlow loading;
    /**
     * The writable side of searchQuery, starting as the empty string. Setting its value is what
     * starts a new search.
     */
    public final MutableStateFlow searchQueryState;
    /**
     * Starts as false and is exposed read-only through loading. No code here changes it.
     */
    public final MutableStateFlow loadingState;
    public final StateFlow vodItems;

    @Inject
    public VodListViewModel(PlaylistRepository playlistRepository,
                            ChannelRepository accountRepository,
                            MovieMetadataEnricher movieMetadataEnricher,
                            ContentRepository contentRepository,
                            RecentSearchesStore localChannelStore) {
        this.preferences = accountRepository;
        this.metadataRepo = movieMetadataEnricher;
        this.localSource = localChannelStore;
        // Collected eagerly, so vodKey can read a current list at any time. Until the repository
        // emits, the list is empty and vodKey can only use a channel's own playlist id.
        this.serverState = FlowKt.stateIn(playlistRepository.observeAll(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), EmptyList.INSTANCE);
        MutableStateFlow queryFlow = StateFlowKt.MutableStateFlow("");
        this.searchQueryState = queryFlow;
        this.searchQuery = FlowKt.asStateFlow(queryFlow);
        MutableStateFlow loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.loadingState = loadingFlow;
        this.loading = FlowKt.asStateFlow(loadingFlow);
        // A query passes only after 250 ms with no newer value. Typing a, ab and abc quickly
        // yields one search, for abc.
        Flow queryChanges = FlowKt.debounce(queryFlow, 250L);
        SearchQueryProcessor searchQueryProcessor = new SearchQueryProcessor(3, null, 2);
        Flow seriesFlow = FlowKt.combine(queryChanges, this.serverState, searchQueryProcessor);
        // mapLatest cancels an unfinished fetch when a newer query and server pair arrives, so
        // only the latest result is kept. Upstream work stops 5000 ms after the last subscriber
        // leaves, and the results start as an empty list.
        this.searchNativeResults = FlowKt.stateIn(FlowKt.mapLatest(seriesFlow, (input, c) -> new VodListFetchJob(this).invoke((Pair) input, c)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        // Holds the content repository's channel map. It is empty until the first emission and
        // shared while subscribed, plus 5000 ms after the last subscriber leaves.
        this.playlists = FlowKt.stateIn(contentRepository.observeAllChannels(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), MapsKt.emptyMap());
        // Recent entries stored under the tag VOD, collected eagerly for the view model's whole
        // life.
        this.vodItems = FlowKt.stateIn(localChannelStore.observeRecents("VOD"), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), EmptyList.INSTANCE);
    }

    // Falls back to the first known playlist when the item has no playlist of its own.
    public final String vodKey(Channel channel) {
        long id = channel.getPlaylistId();
        Long candidate = id;
        // Zero and negative playlist ids count as missing. A channel with playlist 0 and id 42
        // gets 3:vod:42 when the first server entry is 3.
        if (id <= 0L) {
            candidate = null;
        }
        long playlistId;
        if (candidate != null) {
            playlistId = candidate;
        } else {
            Long firstPlaylistId = (Long) CollectionsKt.firstOrNull((List) serverState.getValue());
            if (firstPlaylistId == null) {
                // The channel has no playlist of its own and the server list is empty, so there is
                // no key and the caller receives null.
                return null;
            }
            playlistId = firstPlaylistId;
        }
        return playlistId + ":vod:" + channel.getId();
    }
}
