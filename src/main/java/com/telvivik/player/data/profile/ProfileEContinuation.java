/*
 * Keeps the suspended state of ProfileRepository3.updateForActiveProfile: three saved objects and
 * one saved flag, plus label for the resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileEContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;

    int label;
    Object result;
    final ProfileRepository3 outer;

    public ProfileEContinuation(ProfileRepository3 outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and updateForActiveProfile is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return outer.updateForActiveProfile(null, null, false, this);
    }
}
