/*
 * Holds the suspended state of PlaylistHostCache.findChannel, with slots L$0 and L$1, and passes
 * itself back into findChannel on each resume.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerCacheFetchContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final PlaylistHostCache this$0;

    public ServerCacheFetchContinuation(PlaylistHostCache $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The resume point stays in the low bits after bit 31 is set, e.g. 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findChannel(null, this);
    }
}
