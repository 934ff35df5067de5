/*
 * Resume state for AnnouncementManager.refresh. One boolean slot, one object slot and the label
 * survive each suspension, and invokeSuspend returns control to refresh.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetDismissedState extends ContinuationImpl {
    boolean Z$0;
    Object L$0;
    int label;
    Object result;
    final AnnouncementManager this$0;

    public SetDismissedState(AnnouncementManager announcementManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // refresh continues from the step saved in label.
        return this.this$0.refresh(false, this);
    }
}
