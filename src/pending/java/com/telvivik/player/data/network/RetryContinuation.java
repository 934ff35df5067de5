/*
 * Resume point for RelayController.describePlaylistConflict, carrying three Object fields.
 * invokeSuspend stores the result, sets label's top bit and calls that method again with itself.
 */
package com.telvivik.player.data.network;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    Object localValue0;
    Object localValue1;
    Object localValue2;
    int label;
    Object result;
    final RelayController relayController;

    public RetryContinuation(RelayController relayController, ContinuationImpl completion) {
        super(completion);
        this.relayController = relayController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return relayController.describePlaylistConflict(this);
    }
}
