/*
 * Resume state for the static AnnouncementManager.buildSummary, which takes the manager as its
 * first argument. One saved object slot and the label carry its progress across suspensions.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckEligibilityState extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final AnnouncementManager this$0;

    public CheckEligibilityState(AnnouncementManager announcementManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags this object as resuming, so buildSummary reuses it rather than creating a new one.
        this.label |= Integer.MIN_VALUE;
        return AnnouncementManager.buildSummary(this.this$0, false, this);
    }
}
