/*
 * Holds the suspended state of PlaylistSyncer.update, with slots L$0 and L$1, and passes itself
 * back into update each time a suspended step completes.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistUpdateContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final PlaylistSyncer this$0;

    public PlaylistUpdateContinuation(PlaylistSyncer $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 changes, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this$0.update(0L, null, null, this);
    }
}
