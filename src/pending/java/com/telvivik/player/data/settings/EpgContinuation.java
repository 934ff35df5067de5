/*
 * Suspension state for SettingsRepository2.runInIo. On resume it stores the result, sets the sign
 * bit of label and re-enters runInIo; a value that is not the suspension marker comes back wrapped
 * in Result.
 */
package com.telvivik.player.data.settings;

import W3.Result;
import b4.CoroutineSingletons;
import app.lambda.ContinuationImpl;

public final class EpgContinuation extends ContinuationImpl {
    int label;
    Object result;
    final SettingsRepository2 this$0;

    public EpgContinuation(SettingsRepository2 settingsRepository2, ContinuationImpl continuation) {
        super(continuation);
        this$0 = settingsRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object runIo = this$0.runInIo(this);
        return runIo == CoroutineSingletons.COROUTINE_SUSPENDED ? runIo : new Result(runIo);
    }
}
