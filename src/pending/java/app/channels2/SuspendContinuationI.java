/*
 * A continuation for MappingCollector.emit. Each resumption stores the result, sets the sign bit
 * of mLabel and calls emit again with a null value and this object, returning whatever emit
 * returns.
 */
package app.channels2;

import kotlin.coroutines.Continuation;
import app.mapping.MappingCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationI extends ContinuationImpl {
    public final MappingCollector mOwner;
    public int mLabel;
    public Object mResult;

    public SuspendContinuationI(MappingCollector owner, Continuation completion) {
        super(completion);
        this.mOwner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.mResult = result;
        // The sign bit marks this continuation as resumed rather than freshly created.
        this.mLabel |= Integer.MIN_VALUE;
        return this.mOwner.emit(null, this);
    }
}
