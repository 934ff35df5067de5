/*
 * Resume state for AnnouncementRepository.markSeen. Two object slots plus the label preserve what
 * markSeen needs after each suspension, and invokeSuspend passes control back into it.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearEntryState extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public ClearEntryState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // markSeen receives this object as its continuation and continues from the stored label.
        return this.this$0.markSeen(null, this);
    }
}
