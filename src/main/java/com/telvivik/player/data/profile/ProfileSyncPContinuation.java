/*
 * Keeps the suspended state of ProfileSwitcher.playlistsWithoutProfile: one saved long, one saved
 * object, label for the resume point and result for the resumed value.
 */
package com.telvivik.player.data.profile;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileSyncPContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;

    int label;
    Object result;
    final ProfileSwitcher outer;

    public ProfileSyncPContinuation(ProfileSwitcher outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label flags this frame as resuming, and playlistsWithoutProfile is
        // re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return outer.playlistsWithoutProfile(0L, this);
    }
}
