/*
 * Resumes HideRepository.clearEdits: it stores the resumed value, sets the sign bit of label and
 * calls clearEdits again with itself as the continuation, keeping one long and one object slot.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HideRepository.clearEdits.
 */
public final class HideStoreSuspendK extends ContinuationImpl {

    long longarg0;

    Object objectarg0;

    int label;

    Object result;

    final HideRepository repository;

    public HideStoreSuspendK(HideRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // The long argument is the literal 0L; only this object carries state.
        return repository.clearEdits(0L, this);
    }
}
