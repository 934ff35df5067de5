package app.reminder;

import app.flow.FlowBuilders;
import app.flow.MutableStateFlow2;
import app.flow.PlaybackStateReader;

public final class ReminderStoreHolder {
    /**
     * Starts holding null. repository reads from this same flow instance.
     */
    public final MutableStateFlow2 storeProvider = FlowBuilders.mutableStateFlow(null);
    public final PlaybackStateReader repository = new PlaybackStateReader(storeProvider);
}
