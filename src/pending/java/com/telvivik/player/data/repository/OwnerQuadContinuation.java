/*
 * Holds the resume state of ChannelRepository.loadChannelsByCategoryAndKind. ContinuationImpl
 * calls invokeSuspend on resume, and invokeSuspend calls that method again with this object as the
 * last argument.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadChannelsByCategoryAndKind}.
 */
public final class OwnerQuadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerQuadContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marking sets bit 31 and keeps the rest, so a label of 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return owner.loadChannelsByCategoryAndKind(0L, null, null, 0, this);
    }
}
