/*
 * Holds the suspended state of LockFlagMapper.mapFlags, its label, resumed value and slot L$0;
 * ContinuationImpl calls invokeSuspend once a suspended step completes.
 */
package com.telvivik.player.data.parental;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParentalCollectContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final LockFlagMapper this$0;

    public ParentalCollectContinuation(LockFlagMapper $receiver, Continuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 changes, e.g. label 0 becomes 0x80000000 while its low bits still read 0.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mapFlags(null, this);
    }
}
