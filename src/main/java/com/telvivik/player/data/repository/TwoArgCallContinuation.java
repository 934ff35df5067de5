package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ContentRepository.deleteProgress}.
 */
public final class TwoArgCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB;

    /** Outer repository the continuation object was constructed from. */
    final ContentRepository owner;

    public TwoArgCallContinuation(ContentRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The placeholder arguments are not used on a resume; deleteProgress restores its values
        // from savedA and savedB.
        return owner.deleteProgress(null, null, this);
    }
}
