/*
 * Holds the suspended state of PlayerStateUpdater.onChannelChanged, with track and id slots for
 * it. t stores the resumed value, sets the top bit of labelBits and calls onChannelChanged again
 * with null and this object.
 */
package app.channels2;

import app.data.model.Channel;

public final class ContinuationB extends c4.c_2 {
    public PlayerStateUpdater owner;
    public Channel track;
    public Long id;
    public Object result;
    public int labelBits;
    public final PlayerStateUpdater outer;

    public ContinuationB(PlayerStateUpdater outer, a4.d_2 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.outer.onChannelChanged(null, this);
    }
}
