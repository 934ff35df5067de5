/*
 * Resume state for AnnouncementManager.reloadQueue. Two boolean slots, three object slots and the
 * label keep that call's progress between suspensions, and invokeSuspend reenters reloadQueue with
 * this object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyStateState extends ContinuationImpl {
    boolean Z$0;
    boolean Z$1;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final AnnouncementManager this$0;

    public ApplyStateState(AnnouncementManager announcementManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells reloadQueue that this object is resuming, so it reuses the saved
        // label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reloadQueue(false, false, this);
    }
}
