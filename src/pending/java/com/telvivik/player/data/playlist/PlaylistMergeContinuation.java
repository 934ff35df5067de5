/*
 * Holds the suspended state of PlaylistSyncer.merge, with slots J$0, J$1 and L$0 to L$4; resuming
 * re-enters merge through its static form with this object.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistMergeContinuation extends ContinuationImpl {
    long J$0;
    long J$1;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final PlaylistSyncer this$0;

    public PlaylistMergeContinuation(PlaylistSyncer $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The resume point stays in the low bits once bit 31 is set, e.g. 4 becomes 0x80000004.
        this.label |= Integer.MIN_VALUE;
        return PlaylistSyncer.merge(this.this$0, null, null, 0L, null, null, this);
    }
}
