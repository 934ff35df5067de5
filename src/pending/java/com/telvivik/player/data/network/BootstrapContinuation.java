/*
 * Resume point for RelayController.bootstrap. It carries the label and the resumed result, and
 * invokeSuspend calls bootstrap again with itself.
 */
package com.telvivik.player.data.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BootstrapContinuation extends ContinuationImpl {
    int label;
    Object result;
    final RelayController relayController;

    public BootstrapContinuation(RelayController relayController, ContinuationImpl completion) {
        super(completion);
        this.relayController = relayController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets label's top bit before calling back in.
        label |= 0x80000000;
        return relayController.bootstrap(this);
    }
}
