/*
 * Suspension state for SettingKeyEmitter.emit. On resume it stores the result, sets the sign bit
 * of label and calls emit again with null and itself as continuation.
 */
package com.telvivik.player.data.settings;

import a4.Continuation;
import app.lambda.ContinuationImpl;

public final class ProfileContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final SettingKeyEmitter this$0;

    public ProfileContinuation(SettingKeyEmitter emitter, Continuation continuation) {
        super(continuation);
        this$0 = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
