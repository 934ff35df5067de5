/*
 * Resumes HideRepository.syncPlaylistOrder: it stores the resumed value, sets the sign bit of
 * label and calls the method again with itself as the continuation, keeping one long and four
 * object slots.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HideRepository.syncPlaylistOrder.
 */
public final class HideStoreSuspendJ extends ContinuationImpl {

    long longarg0;

    Object objectarg0;

    Object objectarg1;

    Object objectarg2;

    Object objectarg3;

    int label;

    Object result;

    final HideRepository repository;

    public HideStoreSuspendJ(HideRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // Besides this object, the call passes only 0L and null literals.
        return repository.syncPlaylistOrder(0L, null, null, this);
    }
}
