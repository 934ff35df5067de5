/*
 * Suspension state for UiSettingsStore.saveHideContentOpened. On resume it stores the result, sets
 * the sign bit of label and calls that method again with two nulls and itself; the other fields go
 * unused here.
 */
package com.telvivik.player.data.settings;

import a4.Continuation;
import app.lambda.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final UiSettingsStore this$0;

    public MergeContinuation(UiSettingsStore uiSettingsStore, Continuation continuation) {
        super(continuation);
        this$0 = uiSettingsStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.saveHideContentOpened(null, null, this);
    }
}
