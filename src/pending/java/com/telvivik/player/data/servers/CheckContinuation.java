/*
 * Suspension state for ServerManager.probeAll. On resume it stores the result, sets the sign bit
 * of label and calls probeAll again with null and itself; the other fields are not touched here.
 */
package com.telvivik.player.data.servers;

import app.lambda.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ServerManager this$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    boolean Z$0;

    public CheckContinuation(ServerManager manager, ContinuationImpl continuation) {
        super(continuation);
        this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.probeAll(null, this);
    }
}
