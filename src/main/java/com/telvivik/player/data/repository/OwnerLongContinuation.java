package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadChannelsByCategory}.
 */
public final class OwnerLongContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerLongContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes loadChannelsByCategory; the placeholders are ignored.
        return owner.loadChannelsByCategory(0L, null, 0, this);
    }
}
