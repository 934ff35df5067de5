/*
 * On resumption it records the result, sets the sign bit of mLabel and re-enters fetchShortEpg
 * with null and this object, returning that call's result.
 */
package app.channels2;

import app.data.model.Channel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for ChannelsViewModel.fetchShortEpg.
public final class SuspendContinuationD extends ContinuationImpl {
    public final ChannelsViewModel mOwner;
    public int mLabel;
    public Object mResult;
    public String mChannelKey;
    public ChannelsViewModel mViewModel;
    public Channel mItem;

    public SuspendContinuationD(ChannelsViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.mOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.mResult = result;
        // The sign bit marks this continuation as resumed, so the re-entered method does not start
        // a new run.
        this.mLabel |= Integer.MIN_VALUE;
        return this.mOwner.fetchShortEpg(null, this);
    }
}
