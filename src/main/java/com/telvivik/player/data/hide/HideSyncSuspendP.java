/*
 * Resumes HiddenChannelRepository.addChannelsToRules: it stores the resumed value, sets the sign
 * bit of label and calls the method again with itself as the continuation, keeping two long, three
 * object and one boolean slot.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HiddenChannelRepository.addChannelsToRules.
 */
public final class HideSyncSuspendP extends ContinuationImpl {

    long longarg0;

    long longarg1;

    Object objectarg0;

    Object objectarg1;

    Object objectarg2;

    boolean booleanarg0;

    int label;

    Object result;

    final HiddenChannelRepository repository;

    public HideSyncSuspendP(HiddenChannelRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // Apart from this object, the call passes 0L, null and false.
        return repository.addChannelsToRules(0L, 0L, null, false, this);
    }
}
