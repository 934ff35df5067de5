/*
 * Resume point for HomeContentLoader.loadHomeSections. invokeSuspend stores the value it was
 * resumed with, flags the label and calls loadHomeSections again, passing this object as the
 * continuation.
 */
package app.homescreen;

import app.lambda.ContinuationImpl;
import java.util.Collection;
import java.util.Set;

/**
 * Continuation for HomeContentLoader.loadHomeSections.
 */
public final class ContinuationD extends ContinuationImpl {

    public final HomeContentLoader owner;

    public Object result;
    public int label;
    /**
     * No code in this class reads or writes the saved slots. They are public for loadHomeSections,
     * which receives this object each time it is resumed.
     */
    public Object saved1;
    public Object saved2;
    public Object saved3;
    public Object saved4;
    public Set savedSet;
    public Collection savedCollection;
    public Object saved5;
    public Object saved6;
    public float savedFloat;
    public long savedLong;

    public ContinuationD(HomeContentLoader owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this object as one being resumed. A null is passed in place
        // of the method's first argument on every resume.
        this.label |= Integer.MIN_VALUE;
        return owner.loadHomeSections(null, this);
    }
}
