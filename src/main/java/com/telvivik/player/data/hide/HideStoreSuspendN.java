/*
 * Resumes HideRepository.insertChannel: it stores the resumed value, sets the sign bit of label
 * and calls insertChannel with itself as the continuation, keeping one long, one int and three
 * object slots.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HideRepository.insertChannel.
 */
public final class HideStoreSuspendN extends ContinuationImpl {

    long longarg0;

    int intarg0;

    Object objectarg0;

    Object objectarg1;

    Object objectarg2;

    int label;

    Object result;

    final HideRepository repository;

    public HideStoreSuspendN(HideRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // Apart from this object, the call passes 0L, null, null and 0 literals.
        return repository.insertChannel(0L, null, null, 0, this);
    }
}
