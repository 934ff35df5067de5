/*
 * Holds the details-screen state for one announcement, chosen by the eventId saved-state key.
 * Construction starts loadDetails in the view model scope, which fills uiState while the screen
 * observes the read-only uiStateFlow. playCurrent and handleSelection read whatever state is
 * current when they are called and launch their work in the same scope, so each acts only once an
 * announcement is present. All three coroutines are cancelled when the view model is cleared.
 */
package announcement.actions;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import dagger.hilt.android.lifecycle.HiltViewModel;
import javax.inject.Inject;

import app.announcement.Announcement;
import app.announcement.AnnouncementEvent;
import app.announcement.ReminderOffset;
import app.reminder.ReminderScheduler;
import com.telvivik.player.data.repository.ChannelRepository;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.telvivik.player.data.announcement.AnnouncementRepository;
import com.telvivik.player.data.announcement.ChannelMatcher;

@HiltViewModel
public final class AnnouncementViewModel extends ViewModel {

    public final AnnouncementRepository repository;
    public final ChannelMatcher settingsRepository;
    public final ReminderScheduler actionRouter;
    public final ChannelRepository playerRepository;

    /**
     * Never null: an absent eventId key gives the empty string.
     */
    public final String eventId;

    /**
     * Backing mutable state; uiStateFlow below is a read-only view of this same flow, so every
     * update written here appears there.
     */
    public final MutableStateFlow<PpvDetailsState> uiState;

    public final StateFlow<PpvDetailsState> uiStateFlow;

    @Inject
    public AnnouncementViewModel(SavedStateHandle savedStateHandle,
                                 AnnouncementRepository repository,
                                 ChannelMatcher settingsRepository,
                                 ReminderScheduler actionRouter,
                                 ChannelRepository playerRepository) {
        super();

        this.repository = repository;
        this.settingsRepository = settingsRepository;
        this.actionRouter = actionRouter;
        this.playerRepository = playerRepository;

        String id = (String) savedStateHandle.get("eventId");
        this.eventId = id == null ? "" : id;

        // All five fields use their default values.
        PpvDetailsState initialState = new PpvDetailsState();
        this.uiState = StateFlowKt.MutableStateFlow(initialState);

        this.uiStateFlow = FlowKt.asStateFlow(uiState);

        // Loading starts as soon as the view model is built, so the state fills in after
        // construction returns and callers cannot assume an announcement is present right away.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> AnnouncementDetailsLoaderKt.loadDetails(this, continuation));
    }

    public final void playCurrent() {
        // Reads the state at call time; while it holds no announcement the call does nothing.
        PpvDetailsState details = (PpvDetailsState) this.uiState.getValue();
        Announcement announcement = details.getAnnouncement();
        if (announcement != null) {
            // The announcement is captured now, so the id tracked is the one shown when the call
            // was made, even if the state changes before the coroutine runs.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> AnnouncementActionTrackerKt.trackWatchAndChannelClicks(this, announcement.getId(), continuation));
        }
    }

    public final void handleSelection(ReminderOffset event,
                                      Function1 onResult) {
        // Both missing-data cases answer onResult with false synchronously on the caller's thread,
        // before any coroutine starts.
        PpvDetailsState state = (PpvDetailsState) this.uiState.getValue();
        Announcement announcement = state.getAnnouncement();
        if (announcement == null) {
            onResult.invoke(Boolean.FALSE);
            return;
        }

        AnnouncementEvent announcementEvent = announcement.getEvent();
        if (announcementEvent == null) {
            onResult.invoke(Boolean.FALSE);
            return;
        }

        // onResult is handed to scheduleReminderFor instead of being called here, so any answer on
        // this path comes from that coroutine, not from this method.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> ReminderSchedulerKt.scheduleReminderFor(this, announcement, announcementEvent, event, onResult, continuation));
    }
}
