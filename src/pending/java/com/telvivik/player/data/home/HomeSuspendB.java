/*
 * Resumes HomeSnapshotRepository.saveCounts: it stores the resumed value, sets the sign bit of
 * label and calls saveCounts again with itself as the continuation, holding no argument slots.
 */
package com.telvivik.player.data.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HomeSnapshotRepository.saveCounts.
 */
public final class HomeSuspendB extends ContinuationImpl {

    int label;

    Object result;

    final HomeSnapshotRepository repository;

    public HomeSuspendB(HomeSnapshotRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // No counts are kept here; the call passes three zero literals.
        return repository.saveCounts(0, 0, 0, this);
    }
}
