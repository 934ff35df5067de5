/*
 * Resume state for AnnouncementRepository.getActiveAnnouncements. One long slot, four object slots
 * and the label keep its progress between suspensions, and invokeSuspend hands control back to it.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAllState extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public SyncAllState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // getActiveAnnouncements resumes at the label saved in this object.
        return this.this$0.getActiveAnnouncements(this);
    }
}
