/*
 * Click handler that acts on the channel held in selectionState together with the chosen item.
 * With the compact player it removes the cached entry for that pair; otherwise it updates the
 * reminder using the current lead minutes and then calls onSuccess. On both paths pendingState is
 * set to null at the end.
 */
package app.ui2;

import app.channels2.ChannelListViewModel;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;

public final class PlaybackToggleAction implements Function0 {
    public final boolean useCompactPlayer;
    public final ChannelListViewModel playerState;
    public final ChannelInfo selectedItem;
    public final Function0 onSuccess;
    public final MutableState selectionState;
    public final MutableState pendingState;

    public PlaybackToggleAction(boolean useCompactPlayer, ChannelListViewModel playerState, ChannelInfo selectedItem, Function0 onSuccess, MutableState selectionState, MutableState pendingState) {
        this.useCompactPlayer = useCompactPlayer;
        this.playerState = playerState;
        this.selectedItem = selectedItem;
        this.onSuccess = onSuccess;
        this.selectionState = selectionState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke() {
        ChannelListViewModel playerState = this.playerState;
        ChannelInfo selectedItem = this.selectedItem;
        // The channel is read when the handler runs, not when it is built, so it reflects the
        // selection at click time.
        State stateHolder = this.selectionState;
        if (this.useCompactPlayer) {
            String key = playerState.buildCacheKey((Channel) stateHolder.getValue(), selectedItem);
            // On the compact path the reminder under a key built from the channel and item is removed
            // (reason "player"), and onSuccess is not called.
            playerState.getCache().remove(key, "player");
        } else {
            // The lead minutes come from the StateFlow's current value at click time, so a value
            // changed after the handler was built still applies.
            playerState.updateReminder((Channel) stateHolder.getValue(), selectedItem, ((Number) ((StateFlow) playerState.getReminderLeadMinutes()).getValue()).intValue());
            this.onSuccess.invoke();
        }
        // Runs on both branches, so the pending value is cleared whether or not onSuccess ran.
        this.pendingState.setValue(null);
        return Unit.INSTANCE;
    }
}
