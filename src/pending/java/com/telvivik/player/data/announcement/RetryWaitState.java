/*
 * Resume state for AnnouncementCache.getListAge. One long slot, one object slot and the label
 * survive suspension, and invokeSuspend returns control to getListAge.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryWaitState extends ContinuationImpl {
    long J$0;
    Object L$0;
    int label;
    Object result;
    final AnnouncementCache this$0;

    public RetryWaitState(AnnouncementCache announcementCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Signals getListAge to reuse this object on resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getListAge(0L, this);
    }
}
