/*
 * Holds the resume state of ChannelRepository.loadChannelsByPlaylist; on resume it records the
 * value, flags label, and calls the method again with this object.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadChannelsByPlaylist}.
 */
public final class OwnerTimedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerTimedContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flag is bit 31, so a label of 1 becomes -2147483647 with its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.loadChannelsByPlaylist(0L, null, 0, this);
    }
}
