/*
 * Keeps the suspended state of ProfileRepository2.verifyAdminPin: two saved objects, label for the
 * resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;

    int label;
    Object result;
    final ProfileRepository2 outer;

    public ProfileSContinuation(ProfileRepository2 outer, ContinuationImpl p1) {
        super(p1);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit of label flags this frame as resuming, and verifyAdminPin is re-entered
        // with it.
        this.label |= Integer.MIN_VALUE;
        return outer.verifyAdminPin(null, this);
    }
}
