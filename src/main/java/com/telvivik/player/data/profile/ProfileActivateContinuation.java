/*
 * Saved suspension state for ProfileRepository2.getAllProfiles; invokeSuspend stores the resumed
 * result and calls getAllProfiles again with this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileActivateContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ProfileRepository2 this$0;

    public ProfileActivateContinuation(ProfileRepository2 profileRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getAllProfiles(this);
    }
}
