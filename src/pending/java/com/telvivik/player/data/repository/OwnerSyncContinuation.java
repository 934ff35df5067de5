/*
 * Holds the resume state of ChannelRepository.loadChannelsByKind; invokeSuspend records the
 * resumed value, sets the sign bit of label, and calls the method again with this object as its
 * continuation.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadChannelsByKind}.
 */
public final class OwnerSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerSyncContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The call's return value, which may be COROUTINE_SUSPENDED, goes straight back to
        // ContinuationImpl.
        this.label |= Integer.MIN_VALUE;
        return owner.loadChannelsByKind(null, null, 0, this);
    }
}
