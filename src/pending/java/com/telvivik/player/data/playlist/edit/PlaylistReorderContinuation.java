/*
 * Saved suspension state for ScheduleRelinker.restoreScheduledRecording; invokeSuspend stores the
 * resumed result and calls it again with this continuation.
 */
package com.telvivik.player.data.playlist.edit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistReorderContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ScheduleRelinker this$0;

    public PlaylistReorderContinuation(ScheduleRelinker scheduleRelinker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = scheduleRelinker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation goes in second position here, not last, matching
        // restoreScheduledRecording's parameter order.
        return this.this$0.restoreScheduledRecording(0L, this, null);
    }
}
