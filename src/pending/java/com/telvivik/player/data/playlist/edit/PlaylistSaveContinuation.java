/*
 * Saved suspension state for PlaylistBuilder.resolveChannel; invokeSuspend stores the resumed
 * result and calls resolveChannel again with this continuation.
 */
package com.telvivik.player.data.playlist.edit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistSaveContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final PlaylistBuilder this$0;

    public PlaylistSaveContinuation(PlaylistBuilder playlistBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playlistBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveChannel(0L, null, this);
    }
}
