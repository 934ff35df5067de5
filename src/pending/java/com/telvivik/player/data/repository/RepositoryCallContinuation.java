package com.telvivik.player.data.repository;

import kotlin.coroutines.Continuation;

/**
 * Continuation of the suspending {@code emit} of a
 * {@code MetadataFilterCollectorContinuation}.
 */
public final class RepositoryCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    int label;
    Object result, savedA;

    /** Outer collector the continuation object was constructed from. */
    final MetadataFilterCollectorContinuation owner;

    public RepositoryCallContinuation(MetadataFilterCollectorContinuation owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so emit continues from the saved label rather than starting
        // a new emission.
        this.label |= Integer.MIN_VALUE;
        // A null value is passed because emit reads its real state from this continuation when
        // resuming.
        return owner.emit(null, this);
    }
}
