/*
 * Saved suspension state for ProfileRepository2.createProfile; invokeSuspend stores the resumed
 * result, sets the label sign bit to mark a resumption, and calls createProfile again with this
 * continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileCreateContinuation extends ContinuationImpl {
    int label;
    Object result;
    final ProfileRepository2 this$0;

    public ProfileCreateContinuation(ProfileRepository2 profileRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objCreateProfile;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        objCreateProfile = this.this$0.createProfile(null, null, false, this);
        // A suspension marker is returned unchanged so the caller keeps waiting; any finished
        // value is wrapped in a new kotlin.Result.
        return objCreateProfile == CoroutineSingletons.COROUTINE_SUSPENDED ? objCreateProfile : new Result(objCreateProfile);
    }
}
