/*
 * Continuation object for BringIntoViewScope.bringIntoView. It holds a rect, an array with index
 * and size, a counter and the resume result, and calls bringIntoView again when resumed.
 */
package app.bringintoview;

import app.geometry.FloatRect;
import app.lambda.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int count;
    public FloatRect t$X;
    public Object[] t$XS;
    public int t$index;
    public int t$size;
    public Object result;
    public final BringIntoViewScope this$0;

    public ContinuationState(BringIntoViewScope bringIntoViewScope, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = bringIntoViewScope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the state machine as resumed
        this.count |= Integer.MIN_VALUE;
        // Re-enters bringIntoView with a null first argument and this object as the continuation,
        // after the resumed value has been stored in result.
        return this.this$0.bringIntoView(null, this);
    }
}
