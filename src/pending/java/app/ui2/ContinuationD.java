/*
 * Suspension frame for FilterState.loadPrograms. When resumed, it saves the result, sets the sign
 * bit of label and re-enters loadPrograms with null and this frame.
 */
package app.ui2;

import app.lambda.ContinuationImpl;

public final class ContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    public final FilterState viewModel;

    public ContinuationD(FilterState filterState, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.viewModel = filterState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadPrograms(null, this);
    }
}
