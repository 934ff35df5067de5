/*
 * Keeps the suspended state of RenewDismissalRepository.updateDismissal: only label for the resume
 * point and result for the resumed value.
 */
package com.telvivik.player.data.renew;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RenewalGContinuation extends ContinuationImpl {

    int label;
    Object result;
    final RenewDismissalRepository outer;

    public RenewalGContinuation(RenewDismissalRepository outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and updateDismissal is re-entered
        // with it.
        this.label |= Integer.MIN_VALUE;
        return outer.updateDismissal(0L, null, this);
    }
}
