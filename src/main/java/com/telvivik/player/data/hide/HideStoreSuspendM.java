/*
 * Resumes HideRepository.setChannelPosition: it stores the resumed value, sets the sign bit of
 * label and calls the method with itself as the continuation, keeping one long, one int and two
 * object slots.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HideRepository.setChannelPosition.
 */
public final class HideStoreSuspendM extends ContinuationImpl {

    long longarg0;

    int intarg0;

    Object objectarg0;

    Object objectarg1;

    int label;

    Object result;

    final HideRepository repository;

    public HideStoreSuspendM(HideRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Lower bits of label are kept; only the sign bit changes.
        label |= (Integer.MIN_VALUE);
        return repository.setChannelPosition(0L, null, 0, this);
    }
}
