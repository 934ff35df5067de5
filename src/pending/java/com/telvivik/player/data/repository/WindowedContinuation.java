/*
 * Holds the resume state of EpgRefreshRepository.getProgramsByChannel; invokeSuspend records the
 * resumed value, sets the sign bit of label, and calls the method again.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code EpgRefreshRepository.getProgramsByChannel}.
 */
public final class WindowedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result;

    /** Outer repository the continuation object was constructed from. */
    final EpgRefreshRepository owner;

    public WindowedContinuation(EpgRefreshRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This object is passed third, after the two longs and before the null.
        return owner.getProgramsByChannel(0L, 0L, this, null);
    }
}
