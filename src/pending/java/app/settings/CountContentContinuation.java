/*
 * Continuation object for SuspendAdapter.countContent. It holds a view model, a state flow, an
 * adapter, a value and three ints, alongside the resume result and a counter.
 */
package app.settings;

import app.coroutine.Continuation;
import app.flow.MutableStateFlow;
import app.lambda.ContinuationImpl;
import app.flow.SuspendAdapter;

public final class CountContentContinuation extends ContinuationImpl {
    public int count;
    public int t$0;
    public int t$1;
    public int t$2;
    public SuspendAdapter adapter0$x;
    public Object value0$x;
    public Object result;
    public final SuspendAdapter this$0;
    public DashboardViewModel viewModel0$x;
    public MutableStateFlow viewModelStore$Store0$x;

    public CountContentContinuation(SuspendAdapter switchMapHolder, Continuation continuation) {
        super(continuation);
        this.this$0 = switchMapHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the state machine as resumed
        this.count |= Integer.MIN_VALUE;
        // Re-enters countContent with a null first argument and this object as the continuation,
        // after the resumed value has been stored in result.
        return this.this$0.countContent(null, this);
    }
}
