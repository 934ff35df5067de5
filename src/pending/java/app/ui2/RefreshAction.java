/*
 * Clears the repository's selected event and then reports the stored reminder's event id through
 * the callback. Both variants run the same steps.
 */
package app.ui2;

import app.announcement.EventReminder;
import announcement.actions.CatchupRepository;

public final class RefreshAction implements j4.a_2 {
    public final int variant;
    public final CatchupRepository repository;
    public final j4.c_2 onEvent;
    public final EventReminder event;

    public RefreshAction(CatchupRepository repository, j4.c_2 onEvent, EventReminder event, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.onEvent = onEvent;
        this.event = event;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                {
                    // This call comes first, so the callback runs only after selectedEvent.k(null)
                    // has returned; event must be non-null for the id read that follows.
                    this.repository.uiState.selectedEvent.k(null);
                    EventReminder eventReminder = this.event;
                    this.onEvent.invoke(eventReminder.eventId);
                    return W3.B_2.a;
                }
            default:
                {
                    this.repository.uiState.selectedEvent.k(null);
                    EventReminder eventReminder = this.event;
                    this.onEvent.invoke(eventReminder.eventId);
                    return W3.B_2.a;
                }
        }
    }
}
