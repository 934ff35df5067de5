/*
 * Holds the resume state of ChannelRepository.loadCategoriesWithLabels, with three Object slots
 * and an int slot; invokeSuspend stores the resumed value, marks label, and calls the method again
 * with this object.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ChannelRepository.loadCategoriesWithLabels}.
 */
public final class OwnerStoreContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB, savedC;
    /**
     * A primitive int, so a stored index needs no boxing.
     */
    int savedIndex;

    /** Outer repository the continuation object was constructed from. */
    final ChannelRepository owner;

    public OwnerStoreContinuation(ChannelRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.loadCategoriesWithLabels(null, null, 0, this);
    }
}
