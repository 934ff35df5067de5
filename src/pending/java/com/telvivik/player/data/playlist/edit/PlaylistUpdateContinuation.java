/*
 * Saved suspension state for PlaylistBuilder.matchChannel; invokeSuspend stores the resumed result
 * and calls matchChannel again with this continuation as its last argument.
 */
package com.telvivik.player.data.playlist.edit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistUpdateContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PlaylistBuilder this$0;

    public PlaylistUpdateContinuation(PlaylistBuilder playlistBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playlistBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.matchChannel(0L, null, null, null, this);
    }
}
