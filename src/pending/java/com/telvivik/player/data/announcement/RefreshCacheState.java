/*
 * Resume state for AnnouncementRepository.fetchById. One object slot and the label persist across
 * suspensions, and invokeSuspend hands control back to fetchById.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshCacheState extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public RefreshCacheState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes fetchById treat this object as resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchById(null, this);
    }
}
