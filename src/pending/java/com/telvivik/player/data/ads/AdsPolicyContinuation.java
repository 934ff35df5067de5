/*
 * Suspension frame for AdRepository.refreshConfig that holds a boolean, a long and four object
 * slots across suspensions.
 */
package com.telvivik.player.data.ads;

import app.lambda.ContinuationImpl;

public final class AdsPolicyContinuation extends ContinuationImpl {
    boolean spillBool0;
    long spillLong0;
    Object spill0;
    Object spill1;
    Object spill2;
    Object spill3;
    int label;
    Object result;
    final AdRepository repository;

    public AdsPolicyContinuation(AdRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this as a resume before refreshConfig is re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return repository.refreshConfig(false, this);
    }
}
