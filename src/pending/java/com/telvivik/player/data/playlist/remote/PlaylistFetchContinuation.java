/*
 * Saved suspension state for PlaylistOverrideSyncer.sync; invokeSuspend stores the resumed result
 * and calls sync again with this continuation.
 */
package com.telvivik.player.data.playlist.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistFetchContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PlaylistOverrideSyncer this$0;

    public PlaylistFetchContinuation(PlaylistOverrideSyncer playlistOverrideSyncer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playlistOverrideSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, null, 0, null, null, this);
    }
}
