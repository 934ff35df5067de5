/*
 * Resumption object for SuspendStateDispatcher.dispatch: invokeSuspend saves the incoming result,
 * sets the highest bit of flags, and calls dispatch again with a null first argument and this
 * object.
 */
package app.guide;

import a4.Continuation;

import B3.SuspendStateDispatcher;

import app.lambda.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int flags;
    public Object result;
    public final SuspendStateDispatcher source;

    public ResultContinuation(SuspendStateDispatcher suspendStateDispatcher, Continuation continuation) {
        super(continuation);
        this.source = suspendStateDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        SuspendStateDispatcher suspendStateDispatcher = this.source;
        return suspendStateDispatcher.dispatch(null, this);
    }
}
