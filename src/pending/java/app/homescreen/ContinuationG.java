/*
 * Resume point for HomeContentLoader.loadContinueWatching. invokeSuspend keeps the resumed value
 * in result, sets the sign bit of label and calls the method again with this object.
 */
package app.homescreen;

import app.lambda.ContinuationImpl;
import java.util.List;

/**
 * Continuation for HomeContentLoader.loadContinueWatching.
 */
public final class ContinuationG extends ContinuationImpl {

    public final HomeContentLoader owner;

    public Object result;
    public int label;
    public Object saved1;
    public Object saved2;
    public List savedList;
    public float savedFloat;

    public ContinuationG(HomeContentLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every resume passes 0.0f and null for the first two parameters, whatever savedFloat and
        // the other slots hold.
        return owner.loadContinueWatching(0.0f, null, this);
    }
}
