/*
 * Saved suspension state for ProfileSwitcher.clearLocked; invokeSuspend stores the resumed result
 * and calls clearLocked again with this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSwitchContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ProfileSwitcher this$0;

    public ProfileSwitchContinuation(ProfileSwitcher profileSwitcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearLocked(this);
    }
}
