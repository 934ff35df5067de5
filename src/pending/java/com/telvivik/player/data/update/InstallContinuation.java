/*
 * Keeps the suspended state of UpdateRepository.saveLatestCode, namely a label and the last
 * result, and re-enters that method when resumed.
 */
package com.telvivik.player.data.update;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InstallContinuation extends ContinuationImpl {
    int label;
    Object result;
    final UpdateRepository this$0;

    public InstallContinuation(UpdateRepository $this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $this;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks a resumed call, so the method continues from this frame's label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveLatestCode(0, this);
    }
}
