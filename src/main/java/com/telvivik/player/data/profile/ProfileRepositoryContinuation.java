/*
 * Saved suspension state for ProfileEntityFlowMapper.emit, the collector that ProfileFlowWrapper
 * wraps around its downstream; invokeSuspend stores the result and re-enters emit.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileRepositoryContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ProfileEntityFlowMapper this$0;

    public ProfileRepositoryContinuation(ProfileEntityFlowMapper profileEntityFlowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = profileEntityFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
