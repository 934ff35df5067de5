/*
 * Suspension record for VodListFlow.emit that keeps a collector and a started flag across a
 * suspension, along with the resumed value.
 */
package app.player.ui3;

import a4.Continuation;
import app.lambda.ContinuationImpl;
import y4.FlowCollector;

public final class SuspendStateB extends ContinuationImpl {
    public final VodListFlow owner;
    public FlowCollector stateFlow;
    public boolean started;
    public int result;
    public Object label;

    public SuspendStateB(VodListFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        // mark the continuation as resuming
        this.result |= Integer.MIN_VALUE;
        // emit gets null as its value, so anything it needs after resuming must come from this
        // record's fields.
        return this.owner.emit(null, this);
    }
}
