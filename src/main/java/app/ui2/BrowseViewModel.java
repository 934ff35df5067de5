/*
 * Builds the browse screen's state as five StateFlows, each bound to the view-model scope with a
 * five-second WhileSubscribed policy, so upstream work stops soon after the last collector leaves
 * and resumes when one returns. rows merges two category flows from the content repository,
 * liveItems resolves the favourite live channels again each time that list changes, browseItems
 * comes from a flow block, counts reduces the recordings to a pair of totals, and
 * currentEpochSeconds ticks the clock. Every flow is built once, in the constructor, so the
 * injected repositories must be usable at construction time.
 */
package app.ui2;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import alerts.reminder.TimestampTicker;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.collections.EmptyList;
import com.telvivik.player.data.metadata.MovieMetadataEnricher;
import com.telvivik.player.data.repository.ChannelRepository;
import com.telvivik.player.data.repository.ContentRepository;
import com.telvivik.player.data.repository.ConfigRepository;
import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;
import java.util.List;
import app.data.model.RecordingRef;
import app.data.model.RecordingStatus;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;
import app.data.source.FavouritesSource;
import app.data.repository.HistoryRepository;
import kotlinx.coroutines.flow.Flow;
import kotlin.Pair;

@HiltViewModel
public final class BrowseViewModel extends ViewModel {
    public final ChannelRepository repository;
    public final HistoryRepository preferences;
    public final MovieMetadataEnricher metadataStore;
    /**
     * rows, liveItems and browseItems start as an empty list, counts as (0, 0) and the clock as
     * the current epoch second, so a collector gets a value before any upstream has emitted.
     */
    public final StateFlow rows;
    public final StateFlow liveItems;
    public final StateFlow browseItems;
    public final StateFlow counts;
    public final StateFlow currentEpochSeconds;

    @Inject
    public BrowseViewModel(ChannelRepository repository, ContentRepository contentRepository, HistoryRepository preferences,
            MovieMetadataEnricher metadataStore, FavouritesSource favouritesSource) {
        this.repository = repository;
        this.preferences = preferences;
        this.metadataStore = metadataStore;
        // Both category flows are requested with the argument 6; combine calls rowsCombiner again
        // whenever either side emits, but only once both sides have emitted at least once.
        Flow primaryItems = contentRepository.observeCategoryChannels(6);
        Flow secondaryItems = contentRepository.observeCategoryRecentChannels(6);
        ItemMergeContinuation rowsCombiner = new ItemMergeContinuation(3, null, 0);
        Flow flowCombiner = FlowKt.combine(primaryItems, secondaryItems, rowsCombiner);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Upstream stays active for 5000 ms after the last subscriber leaves, and Long.MAX_VALUE
        // keeps the cached value from ever expiring, so a quick resubscribe reuses the running
        // flow and its last value.
        SharingStarted policy = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        EmptyList empty = EmptyList.INSTANCE;
        this.rows = FlowKt.stateIn(flowCombiner, scope, policy, empty);
        // transformLatest cancels a StreamResolver that is still working on an older favourites
        // list when a newer list arrives, so only the newest list's results reach liveItems.
        liveItems = FlowKt.stateIn(FlowKt.transformLatest(((ChannelRepository) repository).allFavoriteChannels(4, "LIVE"),
                (collector, channels, c) -> new StreamResolver((List) channels, this).invoke((kotlinx.coroutines.flow.FlowCollector) collector, c)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), empty);
        BrowseItemsBlock browseItemsBlock = new BrowseItemsBlock(this);
        browseItems = FlowKt.stateIn(FlowKt.flow(browseItemsBlock), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), empty);
        Flow storeFlow = ((ConfigRepository) favouritesSource).observeRecordings();
        // The counts are (finished recordings, recordings scheduled or under way).
        Flow repositoryCollector = FlowKt.mapLatest(storeFlow, (recordings, c) -> new Pair(
                (int) ((List<RecordingRef>) recordings).stream().filter(r -> r.getStatus() == RecordingStatus.COMPLETED).count(),
                (int) ((List<RecordingRef>) recordings).stream().filter(r -> r.getStatus() == RecordingStatus.SCHEDULED
                        || r.getStatus() == RecordingStatus.PREPARING || r.getStatus() == RecordingStatus.RECORDING).count()));
        CoroutineScope scope1 = ViewModelKt.getViewModelScope(this);
        SharingStarted policy1 = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        Integer first = 0;
        Integer second = 0;
        // Example: recordings with statuses COMPLETED, COMPLETED, RECORDING and SCHEDULED give (2,
        // 2). A status not named in either filter is counted in neither total.
        counts = FlowKt.stateIn(repositoryCollector, scope1, policy1, new Pair(first, second));
        // The clock flow runs only while it is collected. Its first value is the wall-clock
        // milliseconds divided by 1000 with the remainder dropped, so 5999 ms gives 5.
        currentEpochSeconds = FlowKt.stateIn(FlowKt.flow((collector, c) -> new TimestampTicker(collector).run(c)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
                System.currentTimeMillis() / 1000);
    }
}
