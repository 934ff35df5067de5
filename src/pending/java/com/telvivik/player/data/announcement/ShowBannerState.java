/*
 * Resume state for ChannelMatcher.findChannel. One boolean slot, five object slots and the label
 * carry its progress across suspensions, and invokeSuspend reenters findChannel with this object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowBannerState extends ContinuationImpl {
    boolean Z$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final ChannelMatcher this$0;

    public ShowBannerState(ChannelMatcher channelMatcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelMatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumption so findChannel reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findChannel(null, false, this);
    }
}
