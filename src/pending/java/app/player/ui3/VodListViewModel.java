package app.player.ui3;

import androidx.lifecycle.ViewModel;
import app.channels2.SearchQueryProcessor;
import app.data.model.Channel;
import app.repository.AccountRepository;
import app.repository.PlaylistRepository;
import app.settings.SeriesFlow;
import com.telvivik.player.data.local.LocalChannelStore;
import com.telvivik.player.data.metadata.MovieMetadataEnricher;
import com.telvivik.player.data.repository.ContentRepository;
import com.telvivik.player.data.repository.PlaylistRepositoryImpl;
import dagger.hilt.android.lifecycle.HiltViewModel;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Backs the VOD list with playlists, debounced search, loading flags and locally stored VOD
 * channels.
 */
@HiltViewModel
public final class VodListViewModel extends ViewModel {
    public final LocalChannelStore localSource;
    public final MovieMetadataEnricher metadataRepo;
    public final y4.W_2 playlists;
    public final AccountRepository preferences;
    public final y4.W_2 searchNativeResults;
    public final y4.W_2 searchQuery;
    public final y4.W_2 serverState;
    public final y4.W_2 loading;
    public final y4.o0_2 searchQueryState;
    public final y4.o0_2 loadingState;
    public final y4.W_2 vodItems;

    public VodListViewModel(PlaylistRepository playlistRepository,
                            AccountRepository accountRepository,
                            MovieMetadataEnricher movieMetadataEnricher,
                            ContentRepository contentRepository,
                            LocalChannelStore localChannelStore) {
        this.preferences = accountRepository;
        this.metadataRepo = movieMetadataEnricher;
        this.localSource = localChannelStore;
        // Shared in the view-model scope and started eagerly, so it holds values before any UI
        // collects.
        this.serverState = y4.b0_2.w(((PlaylistRepositoryImpl) playlistRepository).observeAll(), androidx.lifecycle.Q_2.i(this), y4.e0_2.a, X3.u_2.d);
        y4.o0_2 queryFlow = y4.b0_2.c("");
        this.searchQueryState = queryFlow;
        this.searchQuery = new y4.W_2(queryFlow);
        y4.o0_2 loadingFlow = y4.b0_2.c(Boolean.FALSE);
        this.loadingState = loadingFlow;
        this.loading = new y4.W_2(loadingFlow);
        // Search reacts only once the query has stayed the same for 250 ms.
        Flow queryChanges = y4.b0_2.l(queryFlow, 250L);
        SearchQueryProcessor searchQueryProcessor = new SearchQueryProcessor(3, null, 2);
        SeriesFlow seriesFlow = new SeriesFlow(queryChanges, this.serverState, searchQueryProcessor);
        // Stops upstream work 5 seconds after the last subscriber leaves, which keeps it alive
        // across quick configuration changes.
        this.searchNativeResults = y4.b0_2.w(y4.b0_2.v(new VodListFetchJob(this, null), seriesFlow), androidx.lifecycle.Q_2.i(this), y4.e0_2.a(2, 5000L), X3.u_2.d);
        this.playlists = y4.b0_2.w(contentRepository.observeAllChannels(), androidx.lifecycle.Q_2.i(this), y4.e0_2.a(2, 5000L), X3.v.d);
        // Only channels stored with type "VOD" are included.
        this.vodItems = y4.b0_2.w(localChannelStore.observeByType("VOD"), androidx.lifecycle.Q_2.i(this), y4.e0_2.a, X3.u_2.d);
    }

    // Falls back to the first known playlist when the item has no playlist of its own.
    public final String vodKey(Channel channel) {
        long id = channel.id;
        Long candidate = id;
        if (id <= 0L) {
            candidate = null;
        }
        long playlistId;
        if (candidate != null) {
            playlistId = candidate;
        } else {
            // With no playlists loaded the key is null and callers must skip the item.
            Long firstPlaylistId = (Long) X3.l_2.J0((List) ((y4.o0_2) serverState.d).getValue());
            if (firstPlaylistId == null) {
                return null;
            }
            playlistId = firstPlaylistId;
        }
        return playlistId + ":vod:" + channel.streamId;
    }
}
