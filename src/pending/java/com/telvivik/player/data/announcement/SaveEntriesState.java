/*
 * Resume state for AnnouncementRepository.recordClick. One long slot, two object slots and the
 * label keep its progress between suspensions, and invokeSuspend reenters recordClick with this
 * object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveEntriesState extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public SaveEntriesState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // recordClick resumes from the label stored here.
        return this.this$0.recordClick(null, this);
    }
}
