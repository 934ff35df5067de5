/*
 * Holds the suspended state of CatalogReader.readBatches: label, the resumed value in result, and
 * the slots I$0 and L$0 to L$4, passed back into readBatches on each resume.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImportSyncContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final CatalogReader this$0;

    public ImportSyncContinuation(CatalogReader $receiver, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Bit 31 is added on top of the resume point, e.g. 3 becomes 0x80000003, leaving the low
        // bits intact.
        this.label |= Integer.MIN_VALUE;
        return this$0.readBatches(null, 0, null, this);
    }
}
