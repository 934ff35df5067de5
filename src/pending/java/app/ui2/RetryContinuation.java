/*
 * Continuation that resumes a SuspendStateDispatcher: invokeSuspend stores the result, sets the
 * sign bit of label and calls the dispatcher again with this object.
 */
package app.ui2;

import app.lambda.ContinuationImpl;
import app.settings.SuspendStateDispatcher;
import continuations.Continuation;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStateDispatcher flow;

    public RetryContinuation(SuspendStateDispatcher dispatcher, Continuation continuation) {
        super(continuation);
        this.flow = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Example: label 2 becomes Integer.MIN_VALUE | 2, so the lower bits are kept.
        label |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
