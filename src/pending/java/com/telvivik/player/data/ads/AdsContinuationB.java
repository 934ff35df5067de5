/*
 * Suspension frame for AdConfigRepository.loadConfig. On resume it saves the result, sets the top
 * bit of label and re-enters loadConfig, passing itself.
 */
package com.telvivik.player.data.ads;

import app.lambda.ContinuationImpl;

public final class AdsContinuationB extends ContinuationImpl {
    int label;
    Object result;
    final AdConfigRepository repository;

    public AdsContinuationB(AdConfigRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.loadConfig(this);
    }
}
