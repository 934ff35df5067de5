package com.telvivik.player.data.repository;

/**
 * Continuation of the suspending {@code ContentRepository.fetchVodInfo}.
 */
public final class TimedCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA, savedB;

    /** Outer repository the continuation object was constructed from. */
    final ContentRepository owner;

    public TimedCallContinuation(ContentRepository owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The continuation is the middle argument here, following fetchVodInfo's parameter order.
        return owner.fetchVodInfo(0L, this, null);
    }
}
