/*
 * Suspension state for ServerManager.probeServer. On resume it stores the result, sets the sign
 * bit of label and calls probeServer again with two nulls and itself.
 */
package com.telvivik.player.data.servers;

import app.lambda.ContinuationImpl;

public final class SwitchContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ServerManager this$0;
    Object L$0;
    Object L$1;

    public SwitchContinuation(ServerManager manager, ContinuationImpl continuation) {
        super(continuation);
        this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.probeServer(null, null, this);
    }
}
