/*
 * On each resumption it records the result, sets the sign bit of mLabel and calls
 * currentAndNextPrograms again with null and this object, returning whatever that call returns.
 */
package app.channels2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state for ChannelsViewModel.currentAndNextPrograms.
public final class SuspendContinuationB extends ContinuationImpl {
    public final ChannelsViewModel mOwner;
    public int mLabel;
    public long mTimeout;
    public Object mResult;

    public SuspendContinuationB(ChannelsViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.mOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.mResult = result;
        // The sign bit marks this continuation as resumed, so the re-entered method does not treat
        // the call as a fresh start.
        this.mLabel |= Integer.MIN_VALUE;
        return this.mOwner.currentAndNextPrograms(null, this);
    }
}
