/*
 * Wraps a refresh on the channel list view model as a no-argument Function0. invoke reads
 * stateHolder's value when it runs, not at construction, casts that value to Channel and passes it
 * to refreshChannel. Every kind takes this same path.
 */
package app.ui2;

import app.channels2.ChannelListViewModel;
import app.data.model.Channel;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ValueForwarder implements Function0 {

    public final int kind;
    public final ChannelListViewModel target;
    public final MutableState stateHolder;

    public ValueForwarder(ChannelListViewModel target, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.target = target;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                Object value = this.stateHolder.getValue();
                // A null value passes the cast unchanged; any value that is not a Channel throws
                // ClassCastException.
                this.target.refreshChannel((Channel) value);
                return Unit.INSTANCE;
            }
            default -> {
                Object value = this.stateHolder.getValue();
                this.target.refreshChannel((Channel) value);
                return Unit.INSTANCE;
            }
        }
    }
}
