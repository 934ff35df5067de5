/*
 * Resume state for AnnouncementCache.getLastList. One object slot and the label survive
 * suspension, and invokeSuspend returns control to getLastList.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefetchState extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AnnouncementCache this$0;

    public PrefetchState(AnnouncementCache announcementCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption so getLastList reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getLastList(this);
    }
}
