/*
 * Resume point for RelayController.retryRelayConnection, carrying an int and an Object field.
 * invokeSuspend stores the result, sets label's top bit and calls that method again.
 */
package com.telvivik.player.data.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitContinuation extends ContinuationImpl {
    int intLocal0;
    Object localValue0;
    int label;
    Object result;
    final RelayController relayController;

    public WaitContinuation(RelayController relayController, ContinuationImpl completion) {
        super(completion);
        this.relayController = relayController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return relayController.retryRelayConnection(this);
    }
}
