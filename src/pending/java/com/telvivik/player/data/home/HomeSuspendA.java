/*
 * Resumes HomeSnapshotRepository.getSnapshot: it stores the resumed value, sets the sign bit of
 * label and calls getSnapshot again with itself as the continuation, keeping one object slot.
 */
package com.telvivik.player.data.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HomeSnapshotRepository.getSnapshot.
 */
public final class HomeSuspendA extends ContinuationImpl {

    Object objectarg0;

    int label;

    Object result;

    final HomeSnapshotRepository repository;

    public HomeSuspendA(HomeSnapshotRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Lower bits of label are kept; only the sign bit changes.
        label |= (Integer.MIN_VALUE);
        return repository.getSnapshot(this);
    }
}
