package app.series;

import app.settings.FlowCombiner;

import com.telvivik.player.data.repository.ContentRepository;
import com.telvivik.player.data.repository.PlaylistRepositoryImpl;

import dagger.hilt.android.lifecycle.HiltViewModel;

import java.util.List;

import app.channels2.SearchQueryProcessor;

import y4.o0_2;

@HiltViewModel
public final class SeriesViewModel2 extends androidx.lifecycle.X_2 {
    public final y4.W_2 channelsFlow;
    public final y4.W_2 seriesCategories;
    public final y4.W_2 queryFlow;
    public final o0_2 queryState;
    public final com.telvivik.player.data.local.LocalChannelStore localStore;
    public final y4.W_2 seriesFlow;
    public final y4.W_2 searchingFlow;
    public final o0_2 searchingState;
    public final y4.W_2 seriesResults;
    public final app.domain.AccountRepository metadataRepository;
    public final com.telvivik.player.data.metadata.MovieMetadataEnricher metadataSource;

    public SeriesViewModel2(app.domain.PlaylistRepository playlistRepository, app.domain.AccountRepository accountRepository, com.telvivik.player.data.metadata.MovieMetadataEnricher movieMetadataEnricher, ContentRepository contentRepository, com.telvivik.player.data.local.LocalChannelStore localChannelStore) {
        this.metadataRepository = accountRepository;
        this.metadataSource = movieMetadataEnricher;
        this.localStore = localChannelStore;
        app.homescreen.FlowWrapper observeAll = ((PlaylistRepositoryImpl) playlistRepository).observeAll();
        E1.a_2 viewModelScope = androidx.lifecycle.Q_2.i(this);
        y4.g0_2 sharingStarted = y4.e0_2.a;
        X3.u_2 emptyList = X3.u_2.d;
        this.seriesFlow = y4.b0_2.w(observeAll, viewModelScope, sharingStarted, emptyList);
        o0_2 queryStateFlow = y4.b0_2.c("");
        this.queryState = queryStateFlow;
        this.queryFlow = new y4.W_2(queryStateFlow);
        o0_2 searchingStateFlow = y4.b0_2.c(Boolean.FALSE);
        this.searchingState = searchingStateFlow;
        this.searchingFlow = new y4.W_2(searchingStateFlow);
        // The query is debounced for 250 ms before it is combined with the series list; sharing
        // stops 5000 ms after the last subscriber leaves.
        this.seriesResults = y4.b0_2.w(y4.b0_2.v(new SeriesLoader(this, null), new FlowCombiner(y4.b0_2.l(queryStateFlow, 250L), this.seriesFlow, new SearchQueryProcessor(3, null, 3))), androidx.lifecycle.Q_2.i(this), y4.e0_2.a(2, 5000L), emptyList);
        this.channelsFlow = y4.b0_2.w(contentRepository.observeAllChannels(), androidx.lifecycle.Q_2.i(this), y4.e0_2.a(2, 5000L), X3.v.d);
        // Uses the same sharing policy as seriesFlow rather than the 5000 ms timeout used for
        // results.
        this.seriesCategories = y4.b0_2.w(localChannelStore.observeCategories("SERIES"), androidx.lifecycle.Q_2.i(this), sharingStarted, emptyList);
    }

    /**
     * Builds "<playlistId>:series:<channelId>", for example "7:series:42"; returns null when no
     * positive playlist id is available.
     */
    public final String seriesKeyFor(app.data.model.Channel channel) {
        long playlistId = channel.playlistId;
        Long candidate = playlistId;
        // Zero and negative ids count as missing.
        if (playlistId <= 0L) {
            candidate = null;
        }
        long longValue;
        if (candidate != null) {
            longValue = candidate;
        } else {
            // No positive id on the channel: fall back to the first id in seriesFlow.
            Long first = (Long) X3.l_2.J0((List) ((o0_2) seriesFlow.d).getValue());
            if (first == null) {
                return null;
            }
            longValue = first;
        }
        return longValue + ":series:" + channel.id;
    }
}
