package app.channels2;

import app.settings.SeriesFlow;
import app.player2.QueueState;

import com.telvivik.player.data.local.LocalChannelStore;
import com.telvivik.player.data.repository.PlaylistRepositoryImpl;

import repositories.AccountRepository;
import repositories.PlaylistRepository;

import playlist.PlaylistFlow;

import scope.CloseableCoroutineScope;

import collections.EmptyList;

import v4.CoroutineLauncher;

import text.StringsKt;

import flow.Flow;
import flow.FlowKt;
import flow.MutableStateFlow;
import flow.ReadonlyStateFlow;
import flow.SharingPolicy;
import flow.SharingStarted;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import dagger.hilt.android.lifecycle.HiltViewModel;

/**
 * Exposes search, loading and channel lists built from playlists and the query.
 */
@HiltViewModel
public final class ChannelViewModel extends ViewModel {
   public final AccountRepository repository;
   public final QueueState queueState;
   public final LocalChannelStore api;
   public final MutableStateFlow searchQuery;
   public final ReadonlyStateFlow searchResults;
   public final MutableStateFlow loading;
   public final ReadonlyStateFlow loadingState;
   public final ReadonlyStateFlow favorites;
   public final ReadonlyStateFlow recordings;
   public final ReadonlyStateFlow reminders;

   public ChannelViewModel(PlaylistRepository playlistRepository, AccountRepository liveTvRepository, QueueState preferencesRepository, LocalChannelStore epgChannelRepository) {
      this.repository = liveTvRepository;
      this.queueState = preferencesRepository;
      this.api = epgChannelRepository;
      PlaylistFlow playlists = ((PlaylistRepositoryImpl) playlistRepository).observeAll();
      CloseableCoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
      SharingStarted started = SharingPolicy.eagerly;
      EmptyList emptyList = EmptyList.INSTANCE;
      // Shared eagerly, with an empty list until the playlists first emit.
      ReadonlyStateFlow stateIn = FlowKt.stateIn(playlists, viewModelScope, started, emptyList);
      this.searchQuery = FlowKt.mutableStateFlow("");
      this.searchResults = new ReadonlyStateFlow(this.searchQuery);
      this.loading = FlowKt.mutableStateFlow(Boolean.FALSE);
      this.loadingState = new ReadonlyStateFlow(this.loading);
      // Both lists follow the query, debounced by 250 ms, combined with the playlists.
      Flow searchQueryFlow = FlowKt.debounce(this.searchQuery, 250L);
      SearchQueryProcessor initialQuery = new SearchQueryProcessor(3, null, 1);
      SeriesFlow filteredFlow = new SeriesFlow(searchQueryFlow, stateIn, initialQuery);
      // Sharing stops 5 s after the last subscriber goes, which keeps the list through short gaps.
      this.favorites = FlowKt.stateIn(FlowKt.transformLatest(new EpgBatchCoroutine(this, null), filteredFlow), ViewModelKt.getViewModelScope(this), SharingPolicy.subscribedFor(2, 5000L), emptyList);
      searchQueryFlow = FlowKt.debounce(this.searchQuery, 250L);
      // Same pipeline as favorites but with a different final flag, and it feeds the second list.
      initialQuery = new SearchQueryProcessor(3, null, 0);
      filteredFlow = new SeriesFlow(searchQueryFlow, stateIn, initialQuery);
      this.recordings = FlowKt.stateIn(FlowKt.transformLatest(new PlaylistSyncer(this, null), filteredFlow), ViewModelKt.getViewModelScope(this), SharingPolicy.subscribedFor(2, 5000L), emptyList);
      // Reminders come from the "LIVE" group, shared eagerly from the start.
      this.reminders = FlowKt.stateIn(epgChannelRepository.observeGroup("LIVE"), ViewModelKt.getViewModelScope(this), started, emptyList);
   }

   public final void search(String query) {
      // Reads the stored query, not the argument, to decide whether a fetch runs.
      String queryText = StringsKt.trim((String) this.searchQuery.getValue()).toString();
      // A blank or whitespace-only query launches nothing.
      if (!StringsKt.isBlank(queryText)) {
         CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, 0, new EpgFetchCoroutine(this, queryText, query, null), 3);
      }
   }
}
