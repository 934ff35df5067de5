/*
 * Saved suspension state for RelinkRecordingFilter.emit, the filter that PlaylistEditFlowCollector
 * places around its downstream collector; invokeSuspend stores the result and re-enters emit.
 */
package com.telvivik.player.data.playlist.edit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistEmitContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final RelinkRecordingFilter this$0;

    public PlaylistEmitContinuation(RelinkRecordingFilter relinkRecordingFilter, Continuation continuation) {
        super(continuation);
        this.this$0 = relinkRecordingFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
