/*
 * Resume state for AnnouncementManager.runExclusive. Three object slots and the label persist
 * between suspensions, and invokeSuspend reenters runExclusive with this object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadBannerState extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final AnnouncementManager this$0;

    public LoadBannerState(AnnouncementManager announcementManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit makes runExclusive reuse this object instead of allocating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runExclusive(null, this);
    }
}
