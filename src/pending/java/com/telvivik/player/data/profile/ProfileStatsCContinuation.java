/*
 * Keeps the suspended state of ProfileMaterializer.materializeInto: three saved objects, one saved
 * long, label for the resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileStatsCContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    long J$0;

    int label;
    Object result;
    final ProfileMaterializer outer;

    public ProfileStatsCContinuation(ProfileMaterializer outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and materializeInto is re-entered
        // with this object as its middle argument.
        this.label |= Integer.MIN_VALUE;
        return outer.materializeInto(0L, this, null);
    }
}
