/*
 * Saved suspension state for ProfileSwitcher.loadProfileResult; invokeSuspend stores the resumed
 * result, sets the label sign bit to mark a resumption, and calls loadProfileResult again with
 * this continuation.
 */
package com.telvivik.player.data.profile;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSaveContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final ProfileSwitcher this$0;

    public ProfileSaveContinuation(ProfileSwitcher profileSwitcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object objE;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        objE = this.this$0.loadProfileResult(0L, this);
        // A suspension marker is returned unchanged so the caller keeps waiting; any finished
        // value is wrapped in a new kotlin.Result.
        return objE == CoroutineSingletons.COROUTINE_SUSPENDED ? objE : new Result(objE);
    }
}
