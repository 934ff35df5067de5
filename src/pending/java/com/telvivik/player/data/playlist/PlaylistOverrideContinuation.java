/*
 * Saved suspension state for CatalogWriter.writeCatalogToTempFile; invokeSuspend stores the
 * resumed result and calls writeCatalogToTempFile again with this continuation.
 */
package com.telvivik.player.data.playlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaylistOverrideContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final CatalogWriter this$0;

    public PlaylistOverrideContinuation(CatalogWriter catalogWriter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = catalogWriter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeCatalogToTempFile(null, null, null, this);
    }
}
