/*
 * Keeps the suspended state of UpdateChecker.checkForUpdate, namely four object slots, a boolean
 * slot, a label and the result, and re-enters it on resume.
 */
package com.telvivik.player.data.update;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfirmContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    boolean Z$0;
    int label;
    Object result;
    final UpdateChecker this$0;

    public ConfirmContinuation(UpdateChecker $this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $this;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumed call, so the saved slots are reused.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkForUpdate(false, this);
    }
}
