/*
 * Holds the state of a suspended SettingsRepository.getRelayPrevUrl call, with J$0 and L$0 as
 * extra long and object slots beside result and label.
 */
package com.telvivik.player.data.settings;

import coroutines.SuspendContinuation;

/** Resumption state of SettingsRepository.getRelayPrevUrl. */
public final class GetRelayPrevUrlContinuation extends SuspendContinuation {
    public GetRelayPrevUrlContinuation(SettingsRepository settingsRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    long J$0;
    Object L$0;
    Object result;
    int label;
    final SettingsRepository this$0;

    /**
     * Re-enters getRelayPrevUrl with 0L as its long argument on every resume, whatever value the
     * first call received.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getRelayPrevUrl(0L, this);
    }
}
