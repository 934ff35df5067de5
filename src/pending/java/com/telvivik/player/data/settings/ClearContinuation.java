/*
 * Suspension state for UiSettingsStore.setMoviesFocusedUid. On resume it stores the result, sets
 * the sign bit of label and calls that method again with null and itself.
 */
package com.telvivik.player.data.settings;

import app.lambda.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final UiSettingsStore this$0;

    public ClearContinuation(UiSettingsStore uiSettingsStore, ContinuationImpl continuation) {
        super(continuation);
        this$0 = uiSettingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.setMoviesFocusedUid(null, this);
    }
}
