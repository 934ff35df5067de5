/*
 * Saved suspension state for PlaylistEditService.refreshAndRelink; invokeSuspend stores the
 * resumed result and calls refreshAndRelink again with this continuation.
 */
package com.telvivik.player.data.playlist.edit;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRenameContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final PlaylistEditService this$0;

    public PlaylistRenameContinuation(PlaylistEditService playlistEditService, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playlistEditService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refreshAndRelink(0L, this);
    }
}
