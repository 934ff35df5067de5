/*
 * Keeps the suspended state of ProfileRepository2.updateProfile: one saved long, three saved
 * objects, one flag, label for the resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileRContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    boolean Z$0;

    int label;
    Object result;
    final ProfileRepository2 outer;

    public ProfileRContinuation(ProfileRepository2 outer, ContinuationImpl p1) {
        super(p1);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        // The sign bit of label flags this frame as resuming, and updateProfile is re-entered with
        // it.
        this.label |= Integer.MIN_VALUE;
        return outer.updateProfile(0L, null, null, false, this);
    }
}
