package com.telvivik.player.data.repository;

import kotlin.coroutines.Continuation;

/**
 * Continuation of the suspending {@code emit} of a
 * {@code ChannelMappingCollector}.
 */
public final class OwnerClearContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer collector the continuation object was constructed from. */
    final ChannelMappingCollector owner;

    public OwnerClearContinuation(ChannelMappingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // This is the same re-entry flag as elsewhere, written with the operands swapped; the
        // effect is identical.
        this.label = Integer.MIN_VALUE | this.label;
        return owner.emit(null, this);
    }
}
