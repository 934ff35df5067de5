/*
 * Keeps the suspended state of ProfileRepository2.verifyProfilePin: four saved objects, label for
 * the resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileTContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;

    int label;
    Object result;
    final ProfileRepository2 outer;

    public ProfileTContinuation(ProfileRepository2 outer, ContinuationImpl p1) {
        super(p1);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit of label flags this frame as resuming, and verifyProfilePin is re-entered
        // with this object as its middle argument.
        this.label |= Integer.MIN_VALUE;
        return outer.verifyProfilePin(0L, this, null);
    }
}
