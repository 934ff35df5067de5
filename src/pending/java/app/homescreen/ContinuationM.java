/*
 * Resume point for HomeScreenIntegration.clearLibrary. invokeSuspend keeps the resumed value, sets
 * the sign bit of label and calls clearLibrary again with this object.
 */
package app.homescreen;

import app.lambda.ContinuationImpl;
import E4.Mutex;

/**
 * Continuation for HomeScreenIntegration.clearLibrary.
 */
public final class ContinuationM extends ContinuationImpl {

    public final HomeScreenIntegration owner;

    public Object result;
    public int label;
    public HomeScreenIntegration savedIntegration;
    /**
     * No code in this class reads or writes this slot; it is exposed for clearLibrary through this
     * object.
     */
    public Mutex savedMutex;

    public ContinuationM(HomeScreenIntegration owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.clearLibrary(this);
    }
}
