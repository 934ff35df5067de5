/*
 * Turns settings, playlist and favourite-channel streams into four StateFlows that a screen can
 * read without suspending. Each source flow is either passed through a helper from MainViewFlowsKt
 * or taken straight from ChannelRepository. It is then shared with stateIn in the view model's
 * scope, so collection ends when the view model is cleared. The injected ChannelRepository is
 * stored and reused to resolve favourite categories for liveItems.
 */
package app.player3;

import java.util.Set;

import app.data.model.AppSettings;

import kotlin.collections.MapsKt;

import androidx.lifecycle.ViewModelKt;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.SharingStarted;

import com.telvivik.player.data.repository.PlaylistRepository;

import com.telvivik.player.data.repository.ChannelRepository;

import com.telvivik.player.data.settings.SettingsRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import kotlinx.coroutines.flow.FlowKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;

import app.player2.QueueState;

import com.telvivik.player.data.local.dao.LockedCategoryKey;


@HiltViewModel
public final class MainViewModel extends ViewModel {
    public final ChannelRepository repository;
    public final QueueState session;
    public final StateFlow channelsState;
    public final StateFlow categoriesState;
    public final StateFlow liveState;
    public final StateFlow liveItems;

    @Inject
    public MainViewModel(ChannelRepository accountRepository, QueueState queueState, SettingsRepository settingsRepository, PlaylistRepository playlistSource) {
        this.repository = accountRepository;
        this.session = queueState;
        Flow<AppSettings> settingsFlow = settingsRepository.getSettings();
        Flow<Boolean> stateFlow = MainViewFlowsKt.showLogosFlow(settingsFlow);
        // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream running for five seconds after
        // the last collector leaves, so a quick resubscribe does not restart it, and the cached
        // value never expires; TRUE is the value until settings arrive.
        this.channelsState = FlowKt.stateIn(stateFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), Boolean.TRUE);
        Flow timedFlow = ((PlaylistRepository) playlistSource).observeSettings();
        // Starts from an empty map, so readers never see null before the first playlist emission.
        this.categoriesState = FlowKt.stateIn(MainViewFlowsKt.playlistNamesFlow(timedFlow), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), MapsKt.emptyMap());
        ChannelRepository channelRepository = (ChannelRepository) accountRepository;
        // At most 500 favourite live channels are listed.
        Flow livePager = channelRepository.allFavoriteChannels(500, "LIVE");
        // Live state is null until the first list arrives.
        this.liveState = FlowKt.stateIn(livePager, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
        Flow<Set<LockedCategoryKey>> categoryFlow = channelRepository.favoriteCategories("LIVE");
        // The set of favourite LIVE category keys is mapped by favouriteCategoriesFlow together
        // with the repository; the value is null until the first result.
        this.liveItems = FlowKt.stateIn(MainViewFlowsKt.favouriteCategoriesFlow(categoryFlow, this.repository, "LIVE"), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
    }
}
