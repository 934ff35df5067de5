/*
 * Holds the suspended state of PlaylistSyncer.sync, its label, resumed value and slot L$0, and
 * re-enters sync with itself when a step resumes.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistSyncContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final PlaylistSyncer this$0;

    public PlaylistSyncContinuation(PlaylistSyncer $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Bit 31 is set without touching the low bits, e.g. 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this$0.sync(0L, this);
    }
}
