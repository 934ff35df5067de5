/*
 * Resumes HiddenChannelRepository.updateRuleChannelsBatch: it stores the resumed value, sets the
 * sign bit of label and calls the method again with itself as the continuation, keeping two long,
 * four object and one boolean slot.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HiddenChannelRepository.updateRuleChannelsBatch.
 */
public final class HideSyncSuspendO extends ContinuationImpl {

    long longarg0;

    long longarg1;

    Object objectarg0;

    Object objectarg1;

    Object objectarg2;

    Object objectarg3;

    boolean booleanarg0;

    int label;

    Object result;

    final HiddenChannelRepository repository;

    public HideSyncSuspendO(HiddenChannelRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // Apart from this object, the call passes 0L, null and false literals.
        return repository.updateRuleChannelsBatch(0L, 0L, null, null, false, this);
    }
}
