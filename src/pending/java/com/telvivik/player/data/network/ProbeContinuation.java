/*
 * Resume point for RelayController.initializeRelay. invokeSuspend stores the result, sets label's
 * top bit and calls initializeRelay again with itself.
 */
package com.telvivik.player.data.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeContinuation extends ContinuationImpl {
    Object localValue0;
    int label;
    Object result;
    final RelayController relayController;

    public ProbeContinuation(RelayController relayController, ContinuationImpl completion) {
        super(completion);
        this.relayController = relayController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return relayController.initializeRelay(this);
    }
}
