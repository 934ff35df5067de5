/*
 * Saved suspension state for ProfileSwitcher.buildHiddenKeys; invokeSuspend stores the resumed
 * result and calls buildHiddenKeys again with this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileRefreshContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final ProfileSwitcher this$0;

    public ProfileRefreshContinuation(ProfileSwitcher profileSwitcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildHiddenKeys(this);
    }
}
