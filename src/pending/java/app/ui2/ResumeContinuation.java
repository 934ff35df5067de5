/*
 * Suspension frame for SuspendTask.emit. When resumed, it records the result, sets the sign bit of
 * label and calls emit again with null and this frame, so emit is re-entered through this object.
 */
package app.ui2;

import app.coroutines.Continuation;
import app.lambda.ContinuationImpl;
import app.player.sync.SuspendTask;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendTask owner;

    public ResumeContinuation(SuspendTask suspendTask, Continuation continuation) {
        super(continuation);
        this.owner = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
