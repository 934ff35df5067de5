/*
 * Keeps the state of a suspended SettingsRepository.getStringSetting call; this$0 is the
 * repository to resume.
 */
package com.telvivik.player.data.settings;

import coroutines.SuspendContinuation;

/** Resumption state of SettingsRepository.getStringSetting. */
public final class GetStringSettingContinuation extends SuspendContinuation {
    public GetStringSettingContinuation(SettingsRepository settingsRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    Object result;
    int label;
    final SettingsRepository this$0;

    /**
     * Saves the value it is resumed with and sets label's high bit, keeping the low bits
     * unchanged, then calls getStringSetting with this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getStringSetting(this);
    }
}
