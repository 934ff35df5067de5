/*
 * Suspension state for ServerManager.refreshServers. On resume it stores the result, sets the sign
 * bit of label and re-enters refreshServers with false and itself as continuation.
 */
package com.telvivik.player.data.servers;

import app.lambda.ContinuationImpl;

public final class FetchStateContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ServerManager this$0;
    Object L$0;
    Object L$1;
    Object L$2;
    long J$0;

    public FetchStateContinuation(ServerManager manager, ContinuationImpl continuation) {
        super(continuation);
        this$0 = manager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this$0.refreshServers(false, this);
    }
}
