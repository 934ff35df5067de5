/*
 * Saved suspension state for ProfileRepository2.getProfileGate; invokeSuspend stores the resumed
 * result and calls getProfileGate again with this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileFetchContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    int label;
    Object result;
    final ProfileRepository2 this$0;

    public ProfileFetchContinuation(ProfileRepository2 profileRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label sign bit marks this call as a resumption, not a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getProfileGate(this);
    }
}
