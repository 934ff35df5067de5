/*
 * Saved suspension state for PlaylistEditService.applyEdit; invokeSuspend stores the resumed
 * result and calls applyEdit again with this continuation as its last argument.
 */
package com.telvivik.player.data.playlist.edit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistMoveContinuation extends ContinuationImpl {
    int I$0;
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final PlaylistEditService this$0;

    public PlaylistMoveContinuation(PlaylistEditService playlistEditService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playlistEditService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyEdit(0L, null, this);
    }
}
