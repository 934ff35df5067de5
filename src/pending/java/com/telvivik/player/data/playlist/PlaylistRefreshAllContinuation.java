/*
 * Holds the suspended state of PlaylistSyncer.refreshAll, with slots L$0 to L$4 and Z$0; resuming
 * re-enters refreshAll through its static form with this object.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRefreshAllContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    boolean Z$0;
    int label;
    Object result;
    final PlaylistSyncer this$0;

    public PlaylistRefreshAllContinuation(PlaylistSyncer $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Bit 31 is added while the low bits keep the resume point, e.g. 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return PlaylistSyncer.refreshAll(this.this$0, null, this);
    }
}
