/*
 * Holds the suspended state of UniqueKeyCollector.emitKeys, with label, result and slot L$0, and
 * passes itself back into emitKeys each time a step resumes.
 */
package com.telvivik.player.data.parental;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParentalFilterContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final UniqueKeyCollector this$0;
    
    public ParentalFilterContinuation(UniqueKeyCollector $receiver, Continuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }
    
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting bit 31 keeps the resume point in the low bits, e.g. 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emitKeys(null, this);
    }
}
