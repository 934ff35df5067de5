/*
 * Saved suspension state for AskWhoIsWatchingFlow.emit, the collector that ProfileListFlowMapper
 * wraps around its downstream; invokeSuspend stores the result and re-enters emit.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileMoveContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AskWhoIsWatchingFlow this$0;

    public ProfileMoveContinuation(AskWhoIsWatchingFlow askWhoIsWatchingFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = askWhoIsWatchingFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
