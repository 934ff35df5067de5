/*
 * Holds the suspended state of PlaylistSyncer.delete, its label, resumed value and slot L$0, and
 * re-enters delete with itself each time a step resumes.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistDeleteContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final PlaylistSyncer this$0;

    public PlaylistDeleteContinuation(PlaylistSyncer $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 is added, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.delete(0L, this);
    }
}
