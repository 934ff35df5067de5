/*
 * Holds one mutable state flow that starts at null, plus a read-only state flow view of that same
 * flow for observers.
 */
package app.reminder;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ReminderStoreHolder {
    public final MutableStateFlow storeProvider = StateFlowKt.MutableStateFlow(null);
    public final StateFlow repository = FlowKt.asStateFlow(storeProvider);
}
