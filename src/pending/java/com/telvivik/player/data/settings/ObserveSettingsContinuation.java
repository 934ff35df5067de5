/*
 * Suspension state for SettingsRepository.observeHideContentOpened. On resume it stores the
 * result, sets the sign bit of label and calls that method again with itself.
 */
package com.telvivik.player.data.settings;

import app.lambda.ContinuationImpl;

public final class ObserveSettingsContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SettingsRepository this$0;

    public ObserveSettingsContinuation(SettingsRepository settingsRepository, ContinuationImpl continuation) {
        super(continuation);
        this$0 = settingsRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.observeHideContentOpened(this);
    }
}
