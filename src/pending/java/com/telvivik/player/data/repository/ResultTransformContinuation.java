package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ConfigRepository.loadConfig}.
 */
public final class ResultTransformContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Resume point inside the suspending function; its high bit flags a re-entry from
     * invokeSuspend.
     */
    int label;
    Object result;

    /** Outer repository the continuation object was constructed from. */
    final ConfigRepository owner;

    public ResultTransformContinuation(ConfigRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as re-entered, so the suspending function
        // can tell a resume from a fresh call. It clears the bit before dispatching on the label.
        this.label |= Integer.MIN_VALUE;
        return owner.loadConfig(this);
    }
}
