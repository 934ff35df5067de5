/*
 * Keeps the suspended state of ProfileMaterializer.materialize: only label for the resume point
 * and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStatsBContinuation extends ContinuationImpl {

    int label;
    Object result;
    final ProfileMaterializer outer;

    public ProfileStatsBContinuation(ProfileMaterializer outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and materialize is re-entered with
        // it.
        this.label |= Integer.MIN_VALUE;
        return outer.materialize(0L, this);
    }
}
