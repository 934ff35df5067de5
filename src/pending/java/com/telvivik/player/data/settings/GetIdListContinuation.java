/*
 * Keeps the saved state of a suspended SettingsRepository.getIdList call so that method can be
 * re-entered later with this object.
 */
package com.telvivik.player.data.settings;

import coroutines.SuspendContinuation;

/** Resumption state of SettingsRepository.getIdList. */
public final class GetIdListContinuation extends SuspendContinuation {
    public GetIdListContinuation(SettingsRepository settingsRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    Object result;
    int label;
    final SettingsRepository this$0;

    /**
     * Setting bit 31 turns label 2 into -2147483646, and masking with Integer.MAX_VALUE recovers 2
     * before getIdList is called again.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getIdList(this);
    }
}
