/*
 * Holds the suspended state of PlaylistHostCache.fetchHostLines, just a label and a result, and
 * passes itself back into that method when a step resumes.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServerCacheClearContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PlaylistHostCache this$0;

    public ServerCacheClearContinuation(PlaylistHostCache $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 is added, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this$0.fetchHostLines(this);
    }
}
