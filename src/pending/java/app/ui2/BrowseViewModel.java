package app.ui2;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.ViewModel;
import app.homescreen.FlowWrapper;
import app.homescreen.HomeScreenCoroutine;
import app.homescreen.RepositoryCollector;
import app.settings.FlowCombiner;
import collections.EmptyList;
import com.telvivik.player.data.metadata.MovieMetadataEnricher;
import com.telvivik.player.data.repository.ChannelRepository;
import com.telvivik.player.data.repository.ContentRepository;
import com.telvivik.player.data.repository.StoreFlow;
import com.telvivik.player.data.repository.StoreFlowCollector;
import dagger.hilt.android.lifecycle.HiltViewModel;
import flow.FlowBuilders;
import flow.SharingPolicies;
import flow.SharingPolicy;
import flow.StateFlow;
import paging.PagingSourceHolder;
import sources.AccountRepository;
import sources.FavouritesSource;
import sources.HistoryRepository;
import streams.Flow;
import util.Pair;

/**
 * Holds the browse screen state as StateFlows, shared while subscribed.
 */
@HiltViewModel
public final class BrowseViewModel extends ViewModel {
    public final AccountRepository repository;
    public final HistoryRepository preferences;
    public final MovieMetadataEnricher metadataStore;
    public final StateFlow rows;
    public final StateFlow liveItems;
    public final StateFlow browseItems;
    public final StateFlow counts;
    public final StateFlow currentEpochSeconds;

    public BrowseViewModel(AccountRepository repository, ContentRepository contentRepository, HistoryRepository preferences,
            MovieMetadataEnricher metadataStore, FavouritesSource favouritesSource) {
        this.repository = repository;
        this.preferences = preferences;
        this.metadataStore = metadataStore;
        // Both content flows are requested with argument 6 and then combined into a single list of
        // rows.
        Flow primaryItems = contentRepository.primaryFlow(6);
        Flow secondaryItems = contentRepository.secondaryFlow(6);
        BrowseRowsCombiner rowsCombiner = new BrowseRowsCombiner(3, null, 0);
        FlowCombiner flowCombiner = new FlowCombiner(primaryItems, secondaryItems, rowsCombiner);
        PagingSourceHolder scope = Q_2.i(this);
        // Each flow keeps running for 5000 ms after its last subscriber leaves, so a brief
        // recomposition or rotation does not restart it.
        SharingPolicy policy = SharingPolicies.whileSubscribed(2, 5000L);
        EmptyList empty = EmptyList.INSTANCE;
        this.rows = FlowBuilders.stateIn(flowCombiner, scope, policy, empty);
        liveItems = FlowBuilders.stateIn(FlowBuilders.transformLatest(((ChannelRepository) repository).itemsOfType(4, "LIVE"),
                new HomeScreenCoroutine(4, null, this)), Q_2.i(this), SharingPolicies.whileSubscribed(2, 5000L), empty);
        BrowseItemsBlock browseItemsBlock = new BrowseItemsBlock(this, null);
        browseItems = FlowBuilders.stateIn(new FlowWrapper(browseItemsBlock), Q_2.i(this), SharingPolicies.whileSubscribed(2, 5000L), empty);
        StoreFlow storeFlow = ((StoreFlowCollector) favouritesSource).countsFlow();
        RepositoryCollector repositoryCollector = new RepositoryCollector(storeFlow, 1);
        PagingSourceHolder scope1 = Q_2.i(this);
        SharingPolicy policy1 = SharingPolicies.whileSubscribed(2, 5000L);
        Integer first = 0;
        Integer second = 0;
        // The counts start at (0, 0) until the favourites source emits.
        counts = FlowBuilders.stateIn(repositoryCollector, scope1, policy1, new Pair(first, second));
        EpochSecondsTicker ticker = new EpochSecondsTicker(2, null);
        // The starting value is the current time in whole seconds, for example 1700000000123 ms
        // becomes 1700000000.
        currentEpochSeconds = FlowBuilders.stateIn(new FlowWrapper(ticker), Q_2.i(this), SharingPolicies.whileSubscribed(2, 5000L),
                System.currentTimeMillis() / 1000);
    }
}
