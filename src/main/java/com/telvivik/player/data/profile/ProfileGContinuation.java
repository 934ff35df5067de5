/*
 * Keeps the suspended state of ProfileRepository3.updateProfileState: two saved objects, one saved
 * flag, label for the resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileGContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    boolean Z$0;

    int label;
    Object result;
    final ProfileRepository3 outer;

    public ProfileGContinuation(ProfileRepository3 outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and updateProfileState is re-entered
        // with it.
        this.label |= Integer.MIN_VALUE;
        return outer.updateProfileState(null, false, this);
    }
}
