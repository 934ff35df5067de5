/*
 * Saved suspension state for ProfileRepository2.setProfilePin; invokeSuspend stores the resumed
 * result and calls setProfilePin again with this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileAvatarContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ProfileRepository2 this$0;

    public ProfileAvatarContinuation(ProfileRepository2 profileRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation goes in second position, not last, matching setProfilePin's parameter
        // order.
        return this.this$0.setProfilePin(0L, this, null);
    }
}
