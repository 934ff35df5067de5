/*
 * Keeps the suspended state of ProfileRepository3.refreshActiveProfile: L$0 holds one saved
 * object, label records the resume point and result receives the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileCContinuation extends ContinuationImpl {
    Object L$0;

    int label;
    Object result;
    final ProfileRepository3 outer;

    public ProfileCContinuation(ProfileRepository3 outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming before the function is re-entered
        // with it.
        this.label |= Integer.MIN_VALUE;
        return outer.refreshActiveProfile(this);
    }
}
