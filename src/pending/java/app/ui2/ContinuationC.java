/*
 * Suspension frame for FilterState.loadProgramDetails. It keeps that call's locals and label; when
 * resumed, it stores the result, sets the label's sign bit and calls loadProgramDetails again with
 * itself as the continuation.
 */
package app.ui2;

import app.lambda.ContinuationImpl;

public final class ContinuationC extends ContinuationImpl {
    public FilterState viewModel;
    public String query;
    public long offset;
    public Object result;
    public int label;
    public final FilterState owner;

    public ContinuationC(FilterState filterState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = filterState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadProgramDetails(null, this);
    }
}
