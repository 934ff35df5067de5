/*
 * Holds the suspended state of PlaylistHostCache.refresh, with slots J$0, J$1, L$0 to L$2 and Z$0;
 * refresh takes this object as its second argument, before a boolean.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerCacheExpiryContinuation extends ContinuationImpl {
    long J$0;
    long J$1;
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;
    int label;
    Object result;
    final PlaylistHostCache this$0;

    public ServerCacheExpiryContinuation(PlaylistHostCache $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 changes, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this$0.refresh(0L, this, false);
    }
}
