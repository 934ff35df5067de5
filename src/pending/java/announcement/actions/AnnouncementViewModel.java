package announcement.actions;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import dagger.hilt.android.lifecycle.HiltViewModel;

import app.account.AccountRepository;
import app.announcement.Announcement;
import app.announcement.AnnouncementEvent;
import app.announcement.ChannelItem;
import app.coroutines.CoroutineLauncher;
import app.flow.FlowBuilders;
import app.flow.MutableStateFlow2;
import app.flow.PlaybackStateReader;
import app.functions.Function1;
import app.reminders.ReminderScheduler;
import com.telvivik.player.data.announcement.AnnouncementRepository;
import com.telvivik.player.data.announcement.ChannelMatcher;

/**
 * Loads one announcement, chosen by the "eventId" navigation argument, and exposes its details
 * state.
 */
@HiltViewModel
public final class AnnouncementViewModel extends ViewModel {

    public final AnnouncementRepository repository;
    public final ChannelMatcher settingsRepository;
    public final ReminderScheduler actionRouter;
    public final AccountRepository playerRepository;

    public final String eventId;

    public final MutableStateFlow2 uiState;

    public final PlaybackStateReader uiStateFlow;

    public AnnouncementViewModel(SavedStateHandle savedStateHandle,
                                 AnnouncementRepository repository,
                                 ChannelMatcher settingsRepository,
                                 ReminderScheduler actionRouter,
                                 AccountRepository playerRepository) {
        super();

        this.repository = repository;
        this.settingsRepository = settingsRepository;
        this.actionRouter = actionRouter;
        this.playerRepository = playerRepository;

        String id = (String) savedStateHandle.get("eventId");
        // A missing argument becomes an empty id rather than null.
        this.eventId = id == null ? "" : id;

        // The final argument is a defaults mask. 31 is binary 11111, so all five fields use their
        // default values.
        PpvDetailsState initialState = new PpvDetailsState(null, null, false, false, 31);
        this.uiState = FlowBuilders.mutableStateFlow(initialState);

        // Read-only view of uiState for observers.
        this.uiStateFlow = new PlaybackStateReader(uiState);

        // The loader starts as soon as the model is constructed, in viewModelScope, so it is
        // cancelled when the ViewModel is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null, 0,
                new AnnouncementDetailsLoader(this, null),
                3);
    }

    public final void playCurrent() {
        // Reads a snapshot of the state. If nothing is loaded yet, the call does nothing.
        PpvDetailsState details = (PpvDetailsState) this.uiState.getValue();
        Announcement announcement = details.announcement;
        if (announcement != null) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                    null, 0,
                    new AnnouncementActionTracker(this, announcement, null), 3);
        }
    }

    /**
     * onResult receives FALSE right away if either the announcement or its event is missing.
     * Otherwise the task decides the result asynchronously.
     */
    public final void handleSelection(ChannelItem event,
                                      Function1 onResult) {
        PpvDetailsState state = (PpvDetailsState) this.uiState.getValue();
        Announcement announcement = state.announcement;
        if (announcement == null) {
            onResult.invoke(Boolean.FALSE);
            return;
        }

        AnnouncementEvent announcementEvent = announcement.event;
        if (announcementEvent == null) {
            onResult.invoke(Boolean.FALSE);
            return;
        }

        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this),
                null, 0,
                new AnnouncementSelectionTask(this, announcement, onResult, announcementEvent, event, null),
                3);
    }
}
