/*
 * Keeps the suspended state of ProfileRepository3.updateAndCompare: one saved long, label for the
 * resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileBContinuation extends ContinuationImpl {
    long J$0;

    int label;
    Object result;
    final ProfileRepository3 outer;

    public ProfileBContinuation(ProfileRepository3 outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and the static updateAndCompare is
        // re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return ProfileRepository3.updateAndCompare(outer, 0L, 0L, null, this);
    }
}
