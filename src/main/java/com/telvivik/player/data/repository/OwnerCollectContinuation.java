package com.telvivik.player.data.repository;

import kotlin.coroutines.Continuation;

/**
 * Continuation of the suspending {@code ChannelRepository.findChannel}.
 */
public final class OwnerCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerCollectContinuation(ChannelRepository owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null argument is ignored on resume.
        return owner.findChannel(null, this);
    }
}
