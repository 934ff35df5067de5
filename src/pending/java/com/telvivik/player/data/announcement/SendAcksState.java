/*
 * Resume state for AnnouncementCache.updateEntry. Three object slots and the label persist between
 * suspensions, and invokeSuspend reenters updateEntry with this object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendAcksState extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final AnnouncementCache this$0;

    public SendAcksState(AnnouncementCache announcementCache, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as a resumption of updateEntry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateEntry(null, null, this);
    }
}
