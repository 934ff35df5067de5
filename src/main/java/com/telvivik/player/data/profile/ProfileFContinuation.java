/*
 * Keeps the suspended state of ProfileRepository3.applyKidsFilter: three saved objects, two saved
 * longs, label for the resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileFContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    long J$0;
    long J$1;

    int label;
    Object result;
    final ProfileRepository3 outer;

    public ProfileFContinuation(ProfileRepository3 outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and applyKidsFilter is re-entered
        // with this object.
        this.label |= Integer.MIN_VALUE;
        return outer.applyKidsFilter(0L, 0L, null, null, false, this);
    }
}
