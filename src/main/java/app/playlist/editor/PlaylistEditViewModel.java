/*
 * Backs the playlist edit screen. It shares the schedules needing relinking as a state flow, and
 * keeps the selected RepairSchedule, the query text, a channel result list and a pending string in
 * mutable flows, each with a read-only view. confirmRename does nothing until a schedule is
 * selected, and resetPlaylist clears the selection and the results together. Relink and search
 * work runs in coroutines on viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package app.playlist.editor;

import com.telvivik.player.data.repository.ChannelRepository;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.data.model.Channel;

import kotlin.collections.CollectionsKt;

import com.telvivik.player.data.playlist.edit.RepairSchedule;
import com.telvivik.player.data.playlist.edit.ScheduleRelinker;

import kotlinx.coroutines.BuildersKt;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.SharingStarted;

import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

/**
 * Holds the schedules that need relinking, the schedule being edited and the
 * channel search results for the playlist edit screen.
 */
@HiltViewModel
public final class PlaylistEditViewModel extends ViewModel {

    public final ScheduleRelinker repository;
    public final ChannelRepository analytics;


    /**
     * Collects repository.getNeedsRelinkSchedules() only while observed, and starts with an empty
     * list before the first emission.
     */
    public final StateFlow      needsRelink;

    public final MutableStateFlow<RepairSchedule>   playlistState;
    public final StateFlow         playlist;

    public final MutableStateFlow<String>                 query;
    public final StateFlow    searchQuery;

    /**
     * Channel results, emptied by resetPlaylist and by blank searches; starts empty.
     */
    public final MutableStateFlow<java.util.List<Channel>>                errorState;
    public final StateFlow errorMessage;

    /**
     * Starts as null and is exposed read-only through pendingUndoScheduleIds.
     */
    public final MutableStateFlow<String>           pendingState;
    public final StateFlow           pendingUndoScheduleIds;

    @Inject
    public PlaylistEditViewModel(ScheduleRelinker repository, ChannelRepository analytics) {
        this.repository = repository;
        this.analytics = analytics;
        Flow schedules = repository.getNeedsRelinkSchedules();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        // Keeps the upstream collection running for 5000 ms after the last subscriber leaves, so a
        // subscriber that returns within that time reuses it; the cached value never expires.
        SharingStarted started = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        java.util.List<Channel> empty = CollectionsKt.emptyList();
        needsRelink = FlowKt.stateIn(schedules, viewModelScope, started, empty);
        playlistState = StateFlowKt.MutableStateFlow(null);
        playlist = FlowKt.asStateFlow(playlistState);
        query = StateFlowKt.MutableStateFlow("");
        searchQuery = FlowKt.asStateFlow(query);
        // Starts with the same empty list that serves as the initial value of needsRelink.
        errorState = StateFlowKt.MutableStateFlow(empty);
        errorMessage = FlowKt.asStateFlow(errorState);
        pendingState = StateFlowKt.MutableStateFlow(null);
        pendingUndoScheduleIds = FlowKt.asStateFlow(pendingState);
    }

    /** Clears the selected schedule and the search results. */
    public final void resetPlaylist() {
        playlistState.setValue(null);
        errorState.setValue(CollectionsKt.emptyList());
    }

    /** Relinks the selected schedule to the given channel; does nothing when no schedule is selected. */
    public final void confirmRename(Channel channel) {
        // The schedule is read once, before the launch, so the job keeps working on it even if the
        // selection is reset or changed while it runs.
        RepairSchedule schedule = (RepairSchedule) playlistState.getValue();
        if (schedule == null) {
            return;
        }
        // Joins the playlist id and the channel id with a colon; for example, playlist 7 and
        // channel 42 give "7:42".
        String key = channel.getPlaylistId() + ":" + channel.getId();
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new ScheduleRelinkJob(this, schedule, key, channel).run(c));
    }

    /** Searches channels for the input; a blank input just clears the results. */
    public final void search(String input) {
        // isBlank also matches whitespace-only input such as "  ", which clears the results at
        // once without starting a job.
        if (StringsKt.isBlank(input)) {
            errorState.setValue(CollectionsKt.emptyList());
            return;
        }
        // Each non-blank call launches its own FetchLiveStreamsJob, which receives the input
        // untrimmed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> new FetchLiveStreamsJob(this, input).run(c));
    }
}
