package app.player3;

import app.settings.SeriesFlow;

import app.settings.StepFlow;

import collections.EmptyMap;

import androidx.lifecycle.Q_2;

import androidx.lifecycle.ViewModel;

import com.telvivik.player.data.repository.MappedFlow;

import com.telvivik.player.data.repository.TimedFlowCollector;

import com.telvivik.player.data.repository.PlaylistRepository;

import com.telvivik.player.data.repository.ChannelRepository;

import com.telvivik.player.data.settings.SettingsRepository;

import dagger.hilt.android.lifecycle.HiltViewModel;

import alerts.reminder.StepCollector;

import flow.PlaybackStateReader;
import flow.FlowBuilders;
import flow.SharingPolicy;
import flow.Flow;

import app.player2.QueueState;

import domain.AccountRepository;
import domain.PlaylistSource;

import app.errors.LiveItemsMapper;

@HiltViewModel
public final class MainViewModel extends ViewModel {
    public final AccountRepository repository;
    public final QueueState session;
    public final PlaybackStateReader channelsState;
    public final PlaybackStateReader categoriesState;
    public final PlaybackStateReader liveState;
    public final PlaybackStateReader liveItems;

    public MainViewModel(AccountRepository accountRepository, QueueState queueState, SettingsRepository settingsRepository, PlaylistSource playlistSource) {
        this.repository = accountRepository;
        this.session = queueState;
        Flow settingsFlow = settingsRepository.getSettings();
        StepFlow stateFlow = new StepFlow(settingsFlow, 10);
        // Every flow keeps its upstream alive for 5000 ms after the last subscriber leaves, so
        // brief gaps such as rotation do not restart it.
        this.channelsState = FlowBuilders.stateIn(stateFlow, Q_2.i(this), SharingPolicy.create(2, 5000L), Boolean.TRUE);
        TimedFlowCollector timedFlow = ((PlaylistRepository) playlistSource).observeSettings();
        // Categories start as an empty map until the first emission.
        this.categoriesState = FlowBuilders.stateIn(new ContentFlowCollector(timedFlow, 0), Q_2.i(this), SharingPolicy.create(2, 5000L), EmptyMap.INSTANCE);
        // Requires the injected AccountRepository to be a ChannelRepository; any other type throws
        // ClassCastException here.
        ChannelRepository channelRepository = (ChannelRepository) accountRepository;
        // Live channels are paged 500 at a time.
        SeriesFlow livePager = channelRepository.channelPagerByKind(500, "LIVE");
        // Live state is null until the first page arrives.
        this.liveState = FlowBuilders.stateIn(new StepCollector(livePager, 2), Q_2.i(this), SharingPolicy.create(2, 5000L), null);
        MappedFlow categoryFlow = channelRepository.categoryPage("LIVE");
        this.liveItems = FlowBuilders.stateIn(new LiveItemsMapper(categoryFlow, this, 2), Q_2.i(this), SharingPolicy.create(2, 5000L), null);
    }
}
