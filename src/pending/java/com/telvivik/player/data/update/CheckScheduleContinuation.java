/*
 * Keeps the suspended state of UpdateChecker.enforceMinimumBuild, namely one object slot, a label
 * and the last result, and re-enters that method on resume.
 */
package com.telvivik.player.data.update;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckScheduleContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final UpdateChecker this$0;

    public CheckScheduleContinuation(UpdateChecker $this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $this;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumed call, so this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.enforceMinimumBuild(this);
    }
}
