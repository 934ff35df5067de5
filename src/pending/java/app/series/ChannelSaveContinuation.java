/*
 * t stores the value it receives in result, sets the top bit of stateFlags and calls
 * KeyLookupFlow.m with null and this object, returning whatever m returns.
 */
package app.series;

import app.player.ui3.KeyLookupFlow;

public final class ChannelSaveContinuation extends c4.c_2 {
    public final KeyLookupFlow dataSource;
    public int stateFlags;
    public Object result;

    public ChannelSaveContinuation(KeyLookupFlow keyLookupFlow, a4.d_2 continuation) {
        super(continuation);
        this.dataSource = keyLookupFlow;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.dataSource.m(null, this);
    }
}
