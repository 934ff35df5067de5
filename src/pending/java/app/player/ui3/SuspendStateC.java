/*
 * A second suspension record for VodListFlow.emit. It holds a collector, two pending values and a
 * VodViewModel across a suspension, and the resumed value lands in nextState rather than label.
 */
package app.player.ui3;

import a4.Continuation;
import app.lambda.ContinuationImpl;
import y4.FlowCollector;

public final class SuspendStateC extends ContinuationImpl {
    public final VodListFlow owner;
    public FlowCollector stateFlow;
    public int result;
    public Object nextState;
    public Object pendingValue;
    public VodViewModel label;

    public SuspendStateC(VodListFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.nextState = obj;
        // mark the continuation as resuming
        this.result |= Integer.MIN_VALUE;
        // emit receives null and this record, so it resumes from the stored fields.
        return this.owner.emit(null, this);
    }
}
