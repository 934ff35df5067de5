/*
 * Holds the resume state of ContentRepository.saveProgress, with two Object slots and three long
 * slots; invokeSuspend records the resumed value, marks label, and calls saveProgress again.
 */
package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ContentRepository.saveProgress}.
 */
public final class TimedRangeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB;
    long savedLongA, savedLongB, savedLongC;

    /** Outer repository the continuation object was constructed from. */
    final ContentRepository owner;

    public TimedRangeContinuation(ContentRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // This object goes in the third argument position, after the two longs and before the two
        // nulls.
        return owner.saveProgress(0L, 0L, this, null, null);
    }
}
