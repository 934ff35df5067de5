/*
 * Resume state for AnnouncementCache.expireAll. It keeps one object slot and the label, and
 * invokeSuspend sends control back into expireAll.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectPendingState extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AnnouncementCache this$0;

    public CollectPendingState(AnnouncementCache announcementCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, expireAll treats this object as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.expireAll(this);
    }
}
