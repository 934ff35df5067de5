/*
 * Resume state for ChannelMatcher.matchAll. One int slot, five object slots and the label carry
 * its progress while it is suspended, and invokeSuspend reenters matchAll with this object.
 */
package com.telvivik.player.data.announcement;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshPresenterState extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final ChannelMatcher this$0;

    public RefreshPresenterState(ChannelMatcher channelMatcher, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = channelMatcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // matchAll continues at the step recorded in label.
        return this.this$0.matchAll(null, this);
    }
}
