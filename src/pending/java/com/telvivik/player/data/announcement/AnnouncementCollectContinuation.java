/*
 * Suspension frame for PrefsFlowMapper.emit with one spill slot. Resuming stores the result, sets
 * the top bit of label and re-enters emit on the same mapper with this frame.
 */
package com.telvivik.player.data.announcement;

import app.lambda.ContinuationImpl;

import coroutines.Continuation;

public final class AnnouncementCollectContinuation extends ContinuationImpl {
    Object spill0;
    int label;
    Object result;
    final PrefsFlowMapper mapper;

    public AnnouncementCollectContinuation(PrefsFlowMapper mapper, Continuation continuation) {
        super(continuation);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
