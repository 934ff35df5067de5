/*
 * On resumption it records the result, sets the sign bit of mLabel and re-enters buildShortEpgUrl
 * with this object as the continuation and null as the first argument.
 */
package app.channels2;

import app.data.model.Channel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for ChannelListViewModel.buildShortEpgUrl.
public final class SuspendContinuationA extends ContinuationImpl {
    public final ChannelListViewModel mOwner;
    public int mLabel;
    public Object mResult;
    public Channel mChannelInfo;

    public SuspendContinuationA(ChannelListViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.mOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.mResult = result;
        // The sign bit tells the re-entered method that this continuation is being resumed rather
        // than newly created.
        this.mLabel |= Integer.MIN_VALUE;
        return this.mOwner.buildShortEpgUrl(null, this);
    }
}
