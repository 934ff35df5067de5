package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.toDomainChannels}.
 */
public final class OwnerCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerCallContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.toDomainChannels(null, this);
    }
}
