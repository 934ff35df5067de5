/*
 * Resume state for AnnouncementRepository.fetchRemoteDtos. Two object slots and the label hold its
 * progress while it is suspended, and invokeSuspend reenters fetchRemoteDtos with this object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchActiveState extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public FetchActiveState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resumption so fetchRemoteDtos picks up its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchRemoteDtos(this);
    }
}
