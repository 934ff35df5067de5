/*
 * Resumes HiddenChannelRepository.deleteRulesBefore: it stores the resumed value, sets the sign
 * bit of label and calls the method again with itself as the continuation, keeping one long and
 * two object slots.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HiddenChannelRepository.deleteRulesBefore.
 */
public final class HideSyncSuspendJ extends ContinuationImpl {

    long longarg0;

    Object objectarg0;

    Object objectarg1;

    int label;

    Object result;

    final HiddenChannelRepository repository;

    public HideSyncSuspendJ(HiddenChannelRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // The long argument is the literal 0L.
        return repository.deleteRulesBefore(0L, this);
    }
}
