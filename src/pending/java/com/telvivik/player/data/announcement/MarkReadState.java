/*
 * Resume state for AnnouncementRepository.shouldDisplay. One object slot and the label survive
 * suspension, and invokeSuspend reenters shouldDisplay with this object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkReadState extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public MarkReadState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Tells shouldDisplay that it is resuming through this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldDisplay(null, 0L, this);
    }
}
