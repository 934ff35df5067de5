package com.telvivik.player.data.repository;

import kotlin.coroutines.Continuation;

/**
 * Continuation of the suspending {@code emit} of a
 * {@code WatchProgressMapCollector}.
 */
public final class ProviderRefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer collector the continuation object was constructed from. */
    final WatchProgressMapCollector owner;

    public ProviderRefreshContinuation(WatchProgressMapCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Resumes emit from its saved label; the null value is a placeholder.
        return owner.emit(null, this);
    }
}
