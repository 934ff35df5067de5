/*
 * Resume state for AnnouncementRepository.dismiss. One long slot, two object slots and the label
 * keep its progress between suspensions, and invokeSuspend returns control to dismiss.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCachedState extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public LoadCachedState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the awaited step's outcome for dismiss to pick up.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dismiss(null, this);
    }
}
