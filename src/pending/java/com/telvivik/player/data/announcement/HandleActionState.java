/*
 * Resume state for ChannelMatcher.matchOne. One boolean slot and three object slots, with the
 * label, carry the call across suspension points, and invokeSuspend returns control to matchOne.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleActionState extends ContinuationImpl {
    boolean Z$0;
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final ChannelMatcher this$0;

    public HandleActionState(ChannelMatcher channelMatcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelMatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // matchOne continues from the step recorded in label.
        return this.this$0.matchOne(null, null, false, this);
    }
}
