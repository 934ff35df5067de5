/*
 * Resume point for SuspendStateDispatcher.invoke. invokeSuspend stores the resumed value, sets the
 * sign bit of label and calls invoke again with a null first argument.
 */
package app.homescreen;

import a4.Continuation;
import app.lambda.ContinuationImpl;
import app.settings.SuspendStateDispatcher;

/**
 * Continuation for SuspendStateDispatcher.invoke.
 */
public final class ScopedContinuationA extends ContinuationImpl {

    public final SuspendStateDispatcher owner;

    public Object result;
    public int label;

    public ScopedContinuationA(SuspendStateDispatcher owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as one being resumed, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
