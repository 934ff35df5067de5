/*
 * Keeps the suspended state of HeartbeatScheduler.sendHeartbeat, namely three object slots, a
 * state label and the last result, and re-enters that method on resume.
 */
package com.telvivik.player.data.telemetry;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HeartbeatContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final HeartbeatScheduler this$0;

    public HeartbeatContinuation(HeartbeatScheduler $this, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $this;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resumed call, so the state machine reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return HeartbeatScheduler.sendHeartbeat(this.this$0, this);
    }
}
