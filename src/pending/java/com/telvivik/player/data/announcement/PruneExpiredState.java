/*
 * Resume state for AnnouncementRepository.markDisplayed. One int slot, two object slots and the
 * label keep its progress between suspensions, and invokeSuspend reenters markDisplayed with this
 * object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PruneExpiredState extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public PruneExpiredState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // markDisplayed picks up from the label saved in this object.
        return this.this$0.markDisplayed(null, this);
    }
}
