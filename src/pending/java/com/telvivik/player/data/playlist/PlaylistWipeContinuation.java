/*
 * Holds the suspended state of PlaylistSyncer.wipe, with slots J$0 and L$0 to L$4 besides label
 * and result, and re-enters wipe with itself on resume.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistWipeContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final PlaylistSyncer this$0;

    public PlaylistWipeContinuation(PlaylistSyncer $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The low bits keep the resume point after bit 31 is set, e.g. 5 becomes 0x80000005.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.wipe(0L, null, null, null, this);
    }
}
