/*
 * A resumable continuation for ChannelHideViewModel.loadSection. On resume it stores the result
 * and re-enters loadSection with itself as the continuation.
 */
package app.ui.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public ChannelHideViewModel viewModel;
    public Object firstSaved;
    public Object secondSaved;
    public Object thirdSaved;
    public String savedText;
    public Object result;
    public int resultStateBits;
    public final ChannelHideViewModel navigator2;

    public SuspendContinuation(final ChannelHideViewModel navigator2, final ContinuationImpl completion) {
        super(completion);
        this.navigator2 = navigator2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.resultStateBits |= Integer.MIN_VALUE;
        // On re-entry the three other arguments are passed as null. Whatever loadSection returns
        // is passed back unchanged as this resume's result.
        return ChannelHideViewModel.loadSection(this.navigator2, null, null, null, this);
    }
}
