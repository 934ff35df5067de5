/*
 * Resume point for RecentUidsCollector.emit. invokeSuspend stores the resumed value, sets the sign
 * bit of label and calls emit again with a null value and this object.
 */
package app.homescreen;

import a4.Continuation;
import app.lambda.ContinuationImpl;

/**
 * Continuation for RecentUidsCollector.emit.
 */
public final class ScopedContinuationK extends ContinuationImpl {

    public final RecentUidsCollector owner;

    public Object result;
    public int label;

    public ScopedContinuationK(RecentUidsCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this object as one being resumed.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
