/*
 * Saved suspension state for ProfileRepository2.deleteProfile; invokeSuspend stores the resumed
 * result, sets the label sign bit so the call counts as a resumption rather than a fresh start,
 * and calls deleteProfile again with this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileTimeoutContinuation extends ContinuationImpl {
    long J$0;
    long J$1;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ProfileRepository2 this$0;

    public ProfileTimeoutContinuation(ProfileRepository2 profileRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objDeleteProfile;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        objDeleteProfile = this.this$0.deleteProfile(0L, this);
        // A suspension marker is returned unchanged so the caller keeps waiting; any finished
        // value is wrapped in a new kotlin.Result object.
        return objDeleteProfile == CoroutineSingletons.COROUTINE_SUSPENDED ? objDeleteProfile : new Result(objDeleteProfile);
    }
}
