/*
 * Keeps the suspended state of UpdateManager.verifyAndStore, namely three object slots, a label
 * and the last result, and re-enters that static method on resume.
 */
package com.telvivik.player.data.update;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecisionContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final UpdateManager this$0;

    public DecisionContinuation(UpdateManager $this, Continuation<Object> $completion) {
        super($completion);
        this.this$0 = $this;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call, so the method takes its inputs from this frame's
        // slots.
        this.label |= Integer.MIN_VALUE;
        return UpdateManager.verifyAndStore(this.this$0, null, null, this);
    }
}
