/*
 * Holds the suspended state of ParentalLockRepository.awaitLockedKeys; ContinuationImpl calls
 * invokeSuspend when an awaited step completes, and this object is passed back into that method.
 */
package com.telvivik.player.data.parental;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParentalResolveContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ParentalLockRepository this$0;

    public ParentalResolveContinuation(ParentalLockRepository $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 is set, so a label of 1 becomes 0x80000001 and its low bits still give 1.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitLockedKeys(this);
    }
}
