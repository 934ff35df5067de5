/*
 * Exposes channel search state to the UI as StateFlows built in the constructor from injected
 * repositories. The text in searchQuery drives two derived lists. For each list the query must
 * stay unchanged for 250 ms, is then paired with the latest playlists through a
 * SearchQueryProcessor, and that pair goes through a suspending lookup. reminders mirrors the
 * recent entries stored under the "LIVE" key. search launches a fetch in the view model scope.
 */
package app.channels2;

import app.player2.QueueState;

import com.telvivik.player.data.local.RecentSearchesStore;

import com.telvivik.player.data.repository.ChannelRepository;
import com.telvivik.player.data.repository.PlaylistRepository;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.BuildersKt;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

@HiltViewModel
public final class ChannelViewModel extends ViewModel {
   public final ChannelRepository repository;
   public final QueueState queueState;
   public final RecentSearchesStore api;
   public final MutableStateFlow searchQuery;
   public final StateFlow searchResults;
   public final MutableStateFlow loading;
   public final StateFlow loadingState;
   public final StateFlow favorites;
   public final StateFlow recordings;
   public final StateFlow reminders;

   @Inject
   public ChannelViewModel(PlaylistRepository playlistRepository, ChannelRepository liveTvRepository, QueueState preferencesRepository, RecentSearchesStore epgChannelRepository) {
      this.repository = liveTvRepository;
      this.queueState = preferencesRepository;
      this.api = epgChannelRepository;
      Flow playlists = playlistRepository.observeAll();
      CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
      SharingStarted started = SharingStarted.Companion.getEagerly();
      EmptyList emptyList = EmptyList.INSTANCE;
      // Playlists are collected eagerly from construction and start as an empty list, so combine
      // has a playlist value before the repository emits.
      StateFlow stateIn = FlowKt.stateIn(playlists, viewModelScope, started, emptyList);
      this.searchQuery = StateFlowKt.MutableStateFlow("");
      // searchResults and loadingState are read-only views over the same mutable flows, so they
      // always report the current query and loading flag.
      this.searchResults = FlowKt.asStateFlow(this.searchQuery);
      this.loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
      this.loadingState = FlowKt.asStateFlow(this.loading);
      // Both lists follow the query, debounced by 250 ms, combined with the playlists.
      Flow searchQueryFlow = FlowKt.debounce(this.searchQuery, 250L);
      SearchQueryProcessor initialQuery = new SearchQueryProcessor(3, null, 1);
      Flow filteredFlow = FlowKt.combine(searchQueryFlow, stateIn, initialQuery);
      // mapLatest cancels a lookup still running when a newer pair arrives. WhileSubscribed keeps
      // the upstream running 5 s after the last collector leaves, and Long.MAX_VALUE means the
      // cached list is never reset to empty.
      this.favorites = FlowKt.stateIn(FlowKt.mapLatest(filteredFlow, (input, c) -> EpgBatchCoroutineKt.fetchBatch(this, (Pair) input, c)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyList);
      searchQueryFlow = FlowKt.debounce(this.searchQuery, 250L);
      initialQuery = new SearchQueryProcessor(3, null, 0);
      filteredFlow = FlowKt.combine(searchQueryFlow, stateIn, initialQuery);
      // Same pipeline as favorites, except the processor is built with 0 as its last argument and
      // the pair goes to searchCategoryBatch.
      this.recordings = FlowKt.stateIn(FlowKt.mapLatest(filteredFlow, (input, c) -> CategorySearchJobKt.searchCategoryBatch(this, (Pair) input, c)), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), emptyList);
      this.reminders = FlowKt.stateIn(epgChannelRepository.observeRecents("LIVE"), ViewModelKt.getViewModelScope(this), started, emptyList);
   }

   public final void search(String query) {
      // The trimmed value of searchQuery, not the argument, decides whether a fetch runs. A blank
      // or whitespace-only query launches nothing; otherwise both the trimmed text and the
      // argument go to fetchEpg.
      String queryText = StringsKt.trim((String) this.searchQuery.getValue()).toString();
      if (!StringsKt.isBlank(queryText)) {
         BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> EpgFetchCoroutineKt.fetchEpg(this, queryText, query, c));
      }
   }
}
