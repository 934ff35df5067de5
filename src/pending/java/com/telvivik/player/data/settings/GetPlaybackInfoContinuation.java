/*
 * Holds the state of a suspended SettingsRepository.getPlaybackInfo call, keeping the repository
 * it belongs to in this$0.
 */
package com.telvivik.player.data.settings;

import coroutines.SuspendContinuation;

/** Resumption state of SettingsRepository.getPlaybackInfo. */
public final class GetPlaybackInfoContinuation extends SuspendContinuation {
    public GetPlaybackInfoContinuation(SettingsRepository settingsRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    Object result;
    int label;
    final SettingsRepository this$0;

    /**
     * Each resume passes this same object back to getPlaybackInfo, so the call receives result and
     * the flagged label through it.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getPlaybackInfo(this);
    }
}
