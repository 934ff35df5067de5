/*
 * Resume state for AnnouncementRepository.postAcknowledgement. Four object slots and the label
 * hold its progress across suspensions, and invokeSuspend hands control back to
 * postAcknowledgement.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeEntriesState extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final AnnouncementRepository this$0;

    public MergeEntriesState(AnnouncementRepository announcementRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // postAcknowledgement resumes at the saved label using this object as its continuation.
        return this.this$0.postAcknowledgement(null, null, this);
    }
}
