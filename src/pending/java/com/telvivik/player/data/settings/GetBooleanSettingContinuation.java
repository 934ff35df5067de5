/*
 * Carries the saved state of a suspended SettingsRepository.getBooleanSetting call between its
 * suspension and its resumption.
 */
package com.telvivik.player.data.settings;

import coroutines.SuspendContinuation;

/** Resumption state of SettingsRepository.getBooleanSetting. */
public final class GetBooleanSettingContinuation extends SuspendContinuation {
    public GetBooleanSettingContinuation(SettingsRepository settingsRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    Object result;
    int label;
    final SettingsRepository this$0;

    /**
     * Stores the resumed value and sets the sign bit of label without touching its low bits, then
     * re-enters getBooleanSetting with this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getBooleanSetting(this);
    }
}
