/*
 * Holds the resume state of EpgRefreshRepository.getProgramsForChannels, with three Object slots
 * and three long slots; invokeSuspend records the resumed value, marks label, and calls the method
 * again with this object as the last argument.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code EpgRefreshRepository.getProgramsForChannels}.
 */
public final class TripleTimedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB, savedC;
    long savedLongA, savedLongB, savedLongC;

    /** Outer repository the continuation object was constructed from. */
    final EpgRefreshRepository owner;

    public TripleTimedContinuation(EpgRefreshRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets bit 31 only, so a label of 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        return owner.getProgramsForChannels(0L, null, 0L, 0L, this);
    }
}
