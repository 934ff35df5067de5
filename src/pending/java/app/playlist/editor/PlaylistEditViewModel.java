package app.playlist.editor;

import account.AccountRepository;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.ViewModel;

import app.data.model.Channel;

import collections.EmptyList;

import com.telvivik.player.data.playlist.edit.RepairSchedule;
import com.telvivik.player.data.playlist.edit.ScheduleRelinker;

import coroutines.CoroutineLauncher;

import dagger.hilt.android.lifecycle.HiltViewModel;

import flow.Flow;
import flow.FlowBuilders;
import flow.MutableStateFlow2;
import flow.PlaybackStateReader;
import flow.SharingPolicy;
import flow.SharingStrategy;

import scope.PagingSourceHolder;

import text.StringUtils;

/**
 * Holds the schedules that need relinking, the schedule being edited and the
 * channel search results for the playlist edit screen.
 */
@HiltViewModel
public final class PlaylistEditViewModel extends ViewModel {

    /**
     * Relinks schedules and supplies the schedule list; set once by the constructor.
     */
    public final ScheduleRelinker repository;
    public final AccountRepository analytics;


    public final PlaybackStateReader      needsRelink;

    public final MutableStateFlow2   state;
    public final PlaybackStateReader         playlist;

    public final MutableStateFlow2                 query;
    public final PlaybackStateReader    searchQuery;

    public final MutableStateFlow2                error;
    public final PlaybackStateReader errorMessage;

    public final MutableStateFlow2           pendingUndoState;
    public final PlaybackStateReader           pendingUndoScheduleIds;

    public PlaylistEditViewModel(ScheduleRelinker repository, AccountRepository analytics) {
        this.repository = repository;
        this.analytics = analytics;
        // The relink list follows the repository's schedule stream and starts as an empty list
        // until the first emission.
        Flow schedules = repository.observeSchedules();
        PagingSourceHolder viewModelScope = Q_2.i(this);
        SharingStrategy started = SharingPolicy.whileSubscribed(2, 5000L);
        EmptyList empty = EmptyList.INSTANCE;
        needsRelink = FlowBuilders.stateIn(schedules, viewModelScope, started, empty);
        // A null schedule means nothing is selected; the back action and confirmRename both check
        // for it.
        state = FlowBuilders.mutableStateFlow(null);
        playlist = new PlaybackStateReader(state);
        // The search text starts empty, which counts as blank for search().
        query = FlowBuilders.mutableStateFlow("");
        searchQuery = new PlaybackStateReader(query);
        error = FlowBuilders.mutableStateFlow(empty);
        errorMessage = new PlaybackStateReader(error);
        // Starts as null, so no undo is pending when the screen opens.
        pendingUndoState = FlowBuilders.mutableStateFlow(null);
        pendingUndoScheduleIds = new PlaybackStateReader(pendingUndoState);
    }

    /** Clears the selected schedule and the search results. */
    public final void resetPlaylist() {
        state.setValue(null);
        EmptyList empty = EmptyList.INSTANCE;
        error.compareAndSet(null, empty);
    }

    /** Relinks the selected schedule to the given channel; does nothing when no schedule is selected. */
    public final void confirmRename(Channel channel) {
        RepairSchedule schedule = (RepairSchedule) state.getValue();
        if (schedule == null) {
            return;
        }
        // The channel is identified by scope and id joined with a colon, e.g. scope "iptv" and id
        // 42 give "iptv:42".
        String key = channel.scope + ":" + channel.id;
        // The schedule read above is captured here, so the coroutine works on that schedule even
        // if the selection changes later.
        CoroutineLauncher.launch(Q_2.i(this), null, 0, new MetadataFilterCollectorContinuation(this, schedule, key, channel, null), 3);
    }

    /** Searches channels for the input; a blank input just clears the results. */
    public final void search(String input) {
        // Blank input never starts a coroutine, so whitespace-only text causes no repository work.
        if (StringUtils.isBlank(input)) {
            EmptyList empty = EmptyList.INSTANCE;
            error.compareAndSet(null, empty);
            return;
        }
        CoroutineLauncher.launch(Q_2.i(this), null, 0, new SearchChannelsContinuation(this, input, null), 3);
    }
}
