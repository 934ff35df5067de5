/*
 * Resume frame for ChannelSummaryMapper.m, with L$0 holding one value across a suspension. t
 * records the result, marks label with its sign bit and calls m again with this frame.
 */
package com.telvivik.player.data.repository;

import app.lambda.c_2;

public final class OwnerLoadContinuation extends c_2 {
   Object L$0;
   int label;
   Object result;
   final ChannelSummaryMapper this$0;

   public OwnerLoadContinuation(ChannelSummaryMapper owner, a4.d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.m(null, this);
   }
}
