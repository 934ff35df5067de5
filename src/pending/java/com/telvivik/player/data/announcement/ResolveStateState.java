/*
 * Resume state for AnnouncementManager.clearHistory, which keeps no saved slots, only the label
 * and the resumed result.
 */
package com.telvivik.player.data.announcement;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveStateState extends ContinuationImpl {
    int label;
    Object result;
    final AnnouncementManager this$0;

    public ResolveStateState(AnnouncementManager announcementManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = announcementManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object clearHistory = this.this$0.clearHistory(this);
        // The suspension marker passes through unchanged so the caller keeps waiting; any other
        // value is boxed in kotlin.Result before it is returned.
        return clearHistory == CoroutineSingletons.COROUTINE_SUSPENDED ? clearHistory : new Result(clearHistory);
    }
}
