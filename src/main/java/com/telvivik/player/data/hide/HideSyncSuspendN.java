/*
 * Resumes HiddenChannelRepository.deleteChannelsForRules: it stores the resumed value, sets the
 * sign bit of label and calls the method again with itself as the continuation, keeping two long
 * and three object slots.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HiddenChannelRepository.deleteChannelsForRules.
 */
public final class HideSyncSuspendN extends ContinuationImpl {

    long longarg0;

    long longarg1;

    Object objectarg0;

    Object objectarg1;

    Object objectarg2;

    int label;

    Object result;

    final HiddenChannelRepository repository;

    public HideSyncSuspendN(HiddenChannelRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // Apart from this object, the call passes 0L, 0L and null.
        return repository.deleteChannelsForRules(0L, 0L, null, this);
    }
}
