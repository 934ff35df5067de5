/*
 * Keeps the suspended state of DismissalFlowCollector.emit: one saved object, label for the resume
 * point and result for the resumed value.
 */
package com.telvivik.player.data.renew;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenewalMContinuation extends ContinuationImpl {
    Object L$0;

    int label;
    Object result;
    final DismissalFlowCollector outer;

    public RenewalMContinuation(DismissalFlowCollector outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and emit is re-entered with this
        // object so the pending emission can continue.
        this.label |= Integer.MIN_VALUE;
        return outer.emit(null, this);
    }
}
