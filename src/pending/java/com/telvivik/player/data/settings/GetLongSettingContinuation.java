/*
 * Saves the state of a suspended SettingsRepository.getLongSetting call; result and label are the
 * only slots it offers that method.
 */
package com.telvivik.player.data.settings;

import coroutines.SuspendContinuation;

/** Resumption state of SettingsRepository.getLongSetting. */
public final class GetLongSettingContinuation extends SuspendContinuation {
    public GetLongSettingContinuation(SettingsRepository settingsRepository, SuspendContinuation continuation) {
        super(continuation);
        this.this$0 = settingsRepository;
    }

    Object result;
    int label;
    final SettingsRepository this$0;

    /**
     * Records the delivered value and marks label with its top bit before calling getLongSetting
     * again with this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLongSetting(this);
    }
}
