/*
 * Suspension frame for AdConfigRepository.getCacheAgeSeconds, with one long spill slot. Resuming
 * stores the result, sets the top bit of label and calls the method again with this frame.
 */
package com.telvivik.player.data.ads;

import app.lambda.ContinuationImpl;

public final class AdsContinuationA extends ContinuationImpl {
    long spillLong0;
    int label;
    Object result;
    final AdConfigRepository repository;

    public AdsContinuationA(AdConfigRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.getCacheAgeSeconds(0L, this);
    }
}
