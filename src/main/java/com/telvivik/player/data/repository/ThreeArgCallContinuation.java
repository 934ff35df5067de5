package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ContentRepository.getProgress}.
 */
public final class ThreeArgCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB, savedC;

    /** Outer repository the continuation object was constructed from. */
    final ContentRepository owner;

    public ThreeArgCallContinuation(ContentRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes getProgress; the three saved slots hold the locals kept across suspension.
        return owner.getProgress(null, this);
    }
}
