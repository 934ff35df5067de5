/*
 * Holds the suspended state of LeftoverCleaner.deleteInBatches, with slots I$0, I$1, J$0, L$0 and
 * L$1, and passes itself back into that method on each resume.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistRefreshContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final LeftoverCleaner this$0;

    public PlaylistRefreshContinuation(LeftoverCleaner $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only bit 31 is set, so a label of 3 reads 0x80000003 and still yields 3 from its low
        // bits.
        this.label |= Integer.MIN_VALUE;
        return this$0.deleteInBatches(null, null, null, null, 0, 0L, this);
    }
}
