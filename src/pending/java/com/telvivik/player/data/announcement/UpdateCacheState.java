/*
 * Resume state for AnnouncementRepository.acknowledge. One long slot, two object slots and the
 * label persist across suspensions, and invokeSuspend reenters acknowledge with this object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateCacheState extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public UpdateCacheState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes acknowledge treat this object as resuming.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.acknowledge(null, this);
    }
}
