/*
 * Suspension frame for AdConfigRepository.saveConfig. Resuming saves the outcome, sets the sign
 * bit of label and calls saveConfig again with this frame as its continuation.
 */
package com.telvivik.player.data.ads;

import app.lambda.ContinuationImpl;

public final class AdsContinuationC extends ContinuationImpl {
    int label;
    Object result;
    final AdConfigRepository repository;

    public AdsContinuationC(AdConfigRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.saveConfig(null, 0L, this);
    }
}
