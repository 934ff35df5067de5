/*
 * Keeps the resumption state for SuspendStateDispatcher.emit. On resume, invokeSuspend records the
 * value in result, marks labelBits with its sign bit and re-enters source.emit with this object.
 */
package app.player3;

import app.settings.SuspendStateDispatcher;

import coroutines.Continuation;

import app.lambda.ContinuationImpl;

public final class ChannelsContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final SuspendStateDispatcher source;

    public ChannelsContinuation(SuspendStateDispatcher suspendStateDispatcher, Continuation continuation) {
        super(continuation);
        this.source = suspendStateDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        // Null is passed as the item, so emit must take the resumed value from result.
        return this.source.emit(null, this);
    }
}
