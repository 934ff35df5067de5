/*
 * Holds the resume state of ChannelRepository.loadFilteredChannels. Each resume stores the
 * incoming value in result before calling the method again, so the value is in place when the
 * method runs.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadFilteredChannels}.
 */
public final class OwnerRangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerRangeContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A label of 3 becomes -2147483645: the sign bit is set and the low bits are kept.
        this.label |= Integer.MIN_VALUE;
        return owner.loadFilteredChannels(0L, null, null, 0, this);
    }
}
