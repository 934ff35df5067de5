/*
 * Resumes HiddenChannelRepository.lockMutex: it stores the resumed value, sets the sign bit of
 * label and calls lockMutex again with itself as the continuation, keeping one object slot.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HiddenChannelRepository.lockMutex.
 */
public final class HideSyncSuspendI extends ContinuationImpl {

    Object objectarg0;

    int label;

    Object result;

    final HiddenChannelRepository repository;

    public HideSyncSuspendI(HiddenChannelRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Lower bits of label are kept; only the sign bit changes.
        label |= (Integer.MIN_VALUE);
        return repository.lockMutex(this);
    }
}
