/*
 * Keeps the suspended state of ProfileSwitcher.switchProfileState: three saved objects, two saved
 * ints, label for the resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSyncAContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    int I$0;
    int I$1;

    int label;
    Object result;
    final ProfileSwitcher outer;

    public ProfileSyncAContinuation(ProfileSwitcher outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and the static switchProfileState is
        // re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return ProfileSwitcher.switchProfileState(outer, this);
    }
}
