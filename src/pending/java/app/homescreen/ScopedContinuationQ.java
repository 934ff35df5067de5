/*
 * Resume point for SuspendStateDispatcher.invoke. invokeSuspend records the resumed value, flags
 * label and calls invoke again with this continuation and a null value.
 */
package app.homescreen;

import a4.Continuation;
import app.lambda.ContinuationImpl;
import app.settings.SuspendStateDispatcher;

/**
 * Continuation for SuspendStateDispatcher.invoke.
 */
public final class ScopedContinuationQ extends ContinuationImpl {

    public final SuspendStateDispatcher owner;

    public Object result;
    public int label;

    public ScopedContinuationQ(SuspendStateDispatcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE marks the resume and keeps the remaining label bits.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
