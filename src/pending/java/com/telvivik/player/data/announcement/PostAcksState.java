/*
 * Resume state for AnnouncementCache.retainKeys. Two object slots plus the label carry its
 * progress across suspensions, and invokeSuspend reenters retainKeys.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PostAcksState extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AnnouncementCache this$0;

    public PostAcksState(AnnouncementCache announcementCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the awaited step's value or failure for retainKeys.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retainKeys(null, this);
    }
}
