/*
 * Resumes HideRepository.refreshAll: it stores the value it resumes with, then calls refreshAll
 * again with itself as the continuation.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HideRepository.refreshAll.
 */
public final class HideStoreSuspendI extends ContinuationImpl {

    Object objectarg0;

    int label;

    Object result;

    final HideRepository repository;

    public HideStoreSuspendI(HideRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits of label stay as they were.
        label |= (Integer.MIN_VALUE);
        return repository.refreshAll(this);
    }
}
