/*
 * Resumes HideCountMapper.emit: it stores the resumed value, sets the sign bit of label and calls
 * emit again with itself as the continuation, keeping one object slot.
 */
package com.telvivik.player.data.hide;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of HideCountMapper.emit.
 */
public final class HideFlowSuspendM extends ContinuationImpl {

    Object objectarg0;

    int label;

    Object result;

    final HideCountMapper mapper;

    public HideFlowSuspendM(HideCountMapper mapper, final Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        label |= (Integer.MIN_VALUE);
        // The value argument is passed as null.
        return mapper.emit(null, this);
    }
}
