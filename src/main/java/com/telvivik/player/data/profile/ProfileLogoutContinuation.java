/*
 * Saved suspension state for ProfileRepository2.isAdminPinSet; invokeSuspend stores the resumed
 * result and calls isAdminPinSet again with this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLogoutContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ProfileRepository2 this$0;

    public ProfileLogoutContinuation(ProfileRepository2 profileRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.isAdminPinSet(this);
    }
}
