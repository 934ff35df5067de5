/*
 * Keeps the suspended state of ProfileSwitcher.isSwitchAllowed: two saved objects, label for the
 * resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSyncMContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;

    int label;
    Object result;
    final ProfileSwitcher outer;

    public ProfileSyncMContinuation(ProfileSwitcher outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and isSwitchAllowed is re-entered
        // with it.
        this.label |= Integer.MIN_VALUE;
        return outer.isSwitchAllowed(this);
    }
}
