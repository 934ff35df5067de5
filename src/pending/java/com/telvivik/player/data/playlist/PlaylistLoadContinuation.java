/*
 * Holds the suspended state of LeftoverCleaner.retryWithBackoff, with slots I$0, I$1, L$0 and L$1,
 * and passes itself back into that method when a step resumes.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistLoadContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final LeftoverCleaner this$0;

    public PlaylistLoadContinuation(LeftoverCleaner $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting bit 31 leaves the low bits as they were, e.g. 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this$0.retryWithBackoff(null, this);
    }
}
