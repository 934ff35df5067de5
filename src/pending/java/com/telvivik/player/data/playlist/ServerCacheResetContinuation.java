/*
 * Holds the suspended state of PlaylistHostCache.getSourceType, only a label and a result,
 * re-entering that method with itself when a step completes.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerCacheResetContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PlaylistHostCache this$0;

    public ServerCacheResetContinuation(PlaylistHostCache $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Bit 31 is added while the resume point stays intact, e.g. 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getSourceType(this);
    }
}
