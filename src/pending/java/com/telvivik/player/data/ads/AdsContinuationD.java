/*
 * Suspension frame for the static AdEventQueue.flushPending, keeping three spill slots. Resuming
 * records the result, sets the top bit of label and re-enters flushPending with the queue and
 * itself.
 */
package com.telvivik.player.data.ads;

import app.lambda.ContinuationImpl;

public final class AdsContinuationD extends ContinuationImpl {
    Object spill0;
    Object spill1;
    Object spill2;
    int label;
    Object result;
    final AdEventQueue queue;

    public AdsContinuationD(AdEventQueue queue, ContinuationImpl continuation) {
        super(continuation);
        this.queue = queue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AdEventQueue.flushPending(queue, this);
    }
}
