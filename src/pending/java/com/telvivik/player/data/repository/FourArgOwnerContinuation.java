package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.searchChannels}.
 */
public final class FourArgOwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public FourArgOwnerContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The zero and null arguments are placeholders; resumed state comes from this
        // continuation.
        return owner.searchChannels(null, null, 0, 0, this);
    }
}
