/*
 * Holds the resumption state for PairResult.await. invokeSuspend saves the value in result, sets
 * the sign bit of labelBits and re-enters await with null for both other arguments.
 */
package app.worker;

import app.lambda.ContinuationImpl;

import coroutines.Continuation;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        return PairResult.await(null, null, this);
    }

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}
