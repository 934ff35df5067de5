/*
 * Resumes HideRepository.moveItem: it stores the resumed value, sets the sign bit of label and
 * calls moveItem with itself as the continuation, keeping one long, one int and three object
 * slots.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HideRepository.moveItem.
 */
public final class HideStoreSuspendL extends ContinuationImpl {

    long longarg0;

    int intarg0;

    Object objectarg0;

    Object objectarg1;

    Object objectarg2;

    int label;

    Object result;

    final HideRepository repository;

    public HideStoreSuspendL(HideRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Lower bits of label are kept; only the sign bit changes.
        label |= (Integer.MIN_VALUE);
        return repository.moveItem(0L, null, null, 0, this);
    }
}
