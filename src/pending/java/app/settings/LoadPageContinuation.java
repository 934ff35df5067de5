/*
 * Suspension state for SuspendStateDispatcher.emit, keeping the resumed result and a label.
 */
package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SuspendStateDispatcher collector;

    public LoadPageContinuation(SuspendStateDispatcher suspendStateDispatcher, Continuation completion) {
        super(completion);
        this.collector = suspendStateDispatcher;
    }

    /**
     * Resuming stores the result, sets the sign bit of label to mark a resumption, and re-enters
     * emit with this continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
