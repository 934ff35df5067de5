/*
 * Resume point for HomeContentLoader.loadNewContent. invokeSuspend stores the value it is resumed
 * with, sets the sign bit of label and calls loadNewContent again.
 */
package app.homescreen;

import app.lambda.ContinuationImpl;
import java.io.Serializable;

/**
 * Continuation for HomeContentLoader.loadNewContent.
 */
public final class ContinuationI extends ContinuationImpl {

    public final HomeContentLoader owner;

    public Object result;
    public int label;
    public Object saved1;
    public Object saved2;
    public Serializable savedSerializable;

    public ContinuationI(HomeContentLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null on every resume; only this continuation object carries
        // state into the call.
        return owner.loadNewContent(null, null, this);
    }
}
