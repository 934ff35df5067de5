package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadChannelsByQuery}.
 */
public final class OwnerIndexContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerIndexContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes loadChannelsByQuery at the saved label.
        return owner.loadChannelsByQuery(null, 0, this);
    }
}
