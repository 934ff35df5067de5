/*
 * Suspension state for UiSettingsStore.clearAllStores. On resume it stores the result, sets the
 * sign bit of label and calls clearAllStores again with itself.
 */
package com.telvivik.player.data.settings;

import app.lambda.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    int label;
    Object result;
    final UiSettingsStore this$0;

    public ResetContinuation(UiSettingsStore uiSettingsStore, ContinuationImpl continuation) {
        super(continuation);
        this$0 = uiSettingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.clearAllStores(this);
    }
}
