/*
 * Resume point for HomeContentLoader.loadRecordings. invokeSuspend records the resumed value, sets
 * the sign bit of label and calls loadRecordings again with this object.
 */
package app.homescreen;

import app.lambda.ContinuationImpl;

/**
 * Continuation for HomeContentLoader.loadRecordings.
 */
public final class ContinuationH extends ContinuationImpl {

    public final HomeContentLoader owner;

    public Object result;
    public int label;
    public HomeContentLoader savedLoader;
    public float savedFloat;

    public ContinuationH(HomeContentLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // 0.0f is passed on every resume, independent of the value in savedFloat.
        return owner.loadRecordings(0.0f, this);
    }
}
