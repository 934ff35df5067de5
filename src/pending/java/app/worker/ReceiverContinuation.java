/*
 * Keeps the resumption state for SuspendStateDispatcher.emit. Resuming stores the value in result,
 * sets the sign bit of labelBits and calls source.emit once more with this object.
 */
package app.worker;

import app.lambda.ContinuationImpl;

import app.settings.SuspendStateDispatcher;

import coroutines.Continuation;

public final class ReceiverContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final SuspendStateDispatcher source;

    public ReceiverContinuation(SuspendStateDispatcher suspendStateDispatcher, Continuation continuation) {
        super(continuation);
        this.source = suspendStateDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        // The item argument is null, so emit reads the resumed value from result.
        return this.source.emit(null, this);
    }
}
