package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadSearchResults}.
 */
public final class OwnerTripleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerTripleContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes loadSearchResults at the saved label.
        return owner.loadSearchResults(null, null, 0, this);
    }
}
