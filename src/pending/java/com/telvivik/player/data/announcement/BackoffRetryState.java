/*
 * Resume state for AnnouncementCache.bumpRevision. One object slot and the label survive each
 * suspension, and invokeSuspend hands control back to bumpRevision.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackoffRetryState extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AnnouncementCache this$0;

    public BackoffRetryState(AnnouncementCache announcementCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Holds the value or failure the awaited step resumed with, for bumpRevision to read.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.bumpRevision(0L, this, null);
    }
}
