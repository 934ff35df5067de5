/*
 * Hilt view model that turns repository flows into state flows for a series screen and builds
 * series keys for channels. The constructor wires everything. Playlists feed seriesFlow, and the
 * user query lives in queryState and is read through queryFlow. The debounced query, combined with
 * seriesFlow, drives seriesResults through SeriesLoader. Channels and recent SERIES entries are
 * exposed as state flows in the same way. seriesKeyFor falls back on the current value of
 * seriesFlow.
 */
package app.series;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.telvivik.player.data.repository.ContentRepository;
import com.telvivik.player.data.local.RecentSearchesStore;
import com.telvivik.player.data.repository.ChannelRepository;
import com.telvivik.player.data.repository.PlaylistRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import java.util.List;

import app.channels2.SearchQueryProcessor;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@HiltViewModel
public final class SeriesViewModel2 extends ViewModel {
    public final StateFlow channelsFlow;
    public final StateFlow seriesCategories;
    public final StateFlow queryFlow;
    public final MutableStateFlow queryState;
    public final RecentSearchesStore localStore;
    public final StateFlow seriesFlow;
    public final StateFlow searchingFlow;
    public final MutableStateFlow searchingState;
    public final StateFlow seriesResults;
    public final ChannelRepository metadataRepository;
    public final com.telvivik.player.data.metadata.MovieMetadataEnricher metadataSource;

    @Inject
    public SeriesViewModel2(PlaylistRepository playlistRepository, ChannelRepository accountRepository, com.telvivik.player.data.metadata.MovieMetadataEnricher movieMetadataEnricher, ContentRepository contentRepository, RecentSearchesStore localChannelStore) {
        this.metadataRepository = accountRepository;
        this.metadataSource = movieMetadataEnricher;
        this.localStore = localChannelStore;
        Flow observeAll = playlistRepository.observeAll();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        SharingStarted sharingStarted = SharingStarted.Companion.getEagerly();
        EmptyList emptyList = EmptyList.INSTANCE;
        // Shared eagerly with an empty list as the first value, so seriesKeyFor and seriesResults
        // can read it before the repository emits.
        this.seriesFlow = FlowKt.stateIn(observeAll, viewModelScope, sharingStarted, emptyList);
        // The query starts empty. Writers change it through queryState, while observers get
        // queryFlow, a read-only view of the same flow.
        MutableStateFlow queryStateFlow = StateFlowKt.MutableStateFlow("");
        this.queryState = queryStateFlow;
        this.queryFlow = FlowKt.asStateFlow(queryStateFlow);
        MutableStateFlow searchingStateFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.searchingState = searchingStateFlow;
        this.searchingFlow = FlowKt.asStateFlow(searchingStateFlow);
        // seriesFlow must already be assigned above because it is combined here. Only the last
        // query after 250 ms without change reaches combine, and mapLatest cancels a running
        // SeriesLoader when a newer pair arrives. Sharing stops 5 seconds after the last
        // subscriber leaves, Long.MAX_VALUE keeps the replayed value from expiring, and the result
        // list starts empty.
        this.seriesResults = FlowKt.stateIn(FlowKt.mapLatest(FlowKt.combine(FlowKt.debounce(queryStateFlow, 250L), this.seriesFlow, new SearchQueryProcessor(3, null, 3)), (input, c) -> new SeriesLoader(this).invoke((Pair) input, c)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyList);
        // Channels start as an empty map and follow the same 5-second subscription rule.
        this.channelsFlow = FlowKt.stateIn(contentRepository.observeAllChannels(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), MapsKt.emptyMap());
        // Entries stored under the SERIES key are shared eagerly, starting from an empty list.
        this.seriesCategories = FlowKt.stateIn(localChannelStore.observeRecents("SERIES"), ViewModelKt.getViewModelScope(this), sharingStarted, emptyList);
    }

    /**
     * Returns a key shaped as playlistId:series:channelId. Example: playlist id 0, seriesFlow
     * holding [3, 9] and channel id 42 give 3:series:42.
     */
    public final String seriesKeyFor(app.data.model.Channel channel) {
        long playlistId = channel.getPlaylistId();
        Long candidate = playlistId;
        // Zero and negative playlist ids count as missing.
        if (playlistId <= 0L) {
            candidate = null;
        }
        long longValue;
        if (candidate != null) {
            longValue = candidate;
        } else {
            // No positive id on the channel: fall back to the first id in seriesFlow.
            Long first = (Long) CollectionsKt.firstOrNull((List) seriesFlow.getValue());
            // With no positive id and an empty seriesFlow there is no key; SeriesHistorySaveEffect
            // skips such channels.
            if (first == null) {
                return null;
            }
            longValue = first;
        }
        return longValue + ":series:" + channel.getId();
    }
}
