/*
 * Resume point for HomeContentLoader.fetchStreamUrls. invokeSuspend stores the resumed value, sets
 * the sign bit of label and calls fetchStreamUrls again with a null first argument and this
 * object.
 */
package app.homescreen;

import app.lambda.ContinuationImpl;

/**
 * Continuation for HomeContentLoader.fetchStreamUrls.
 */
public final class ContinuationE extends ContinuationImpl {

    public final HomeContentLoader owner;

    public Object result;
    public int label;

    public ContinuationE(HomeContentLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.fetchStreamUrls(null, this);
    }
}
