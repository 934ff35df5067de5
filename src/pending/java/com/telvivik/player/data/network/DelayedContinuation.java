/*
 * Resume point for RelaySuggestionManager.recordStall. invokeSuspend stores the result, sets
 * label's top bit, then calls recordStall again with 0L and itself; it also carries one Object
 * field.
 */
package com.telvivik.player.data.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayedContinuation extends ContinuationImpl {
    Object localValue0;
    int label;
    Object result;
    final RelaySuggestionManager relaySuggestionManager;

    public DelayedContinuation(RelaySuggestionManager relaySuggestionManager, ContinuationImpl completion) {
        super(completion);
        this.relaySuggestionManager = relaySuggestionManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return relaySuggestionManager.recordStall(0L, this);
    }
}
