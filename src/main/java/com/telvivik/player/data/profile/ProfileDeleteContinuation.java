/*
 * Saved suspension state for ProfileRepository.setAskWhoIsWatching; invokeSuspend keeps the
 * resumed result and calls it again with false and this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileDeleteContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ProfileRepository this$0;

    public ProfileDeleteContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setAskWhoIsWatching(false, this);
    }
}
