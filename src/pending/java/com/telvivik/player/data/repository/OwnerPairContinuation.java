/*
 * Holds the resume state of ChannelRepository.loadPlaylistChannels; on resume it stores the
 * result, sets the sign bit of label, and calls the method again with this object as its
 * continuation.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadPlaylistChannels}.
 */
public final class OwnerPairContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerPairContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low bits survive, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return owner.loadPlaylistChannels(null, null, 0, this);
    }
}
