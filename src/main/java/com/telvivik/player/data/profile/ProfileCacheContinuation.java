/*
 * Saved suspension state for ProfileListFlowMapper2.emit, the collector that ProfileFlowMapperTwo
 * wraps around its downstream; invokeSuspend stores the result and re-enters emit.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileCacheContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ProfileListFlowMapper2 this$0;

    public ProfileCacheContinuation(ProfileListFlowMapper2 profileListFlowMapper2, Continuation continuation) {
        super(continuation);
        this.this$0 = profileListFlowMapper2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
