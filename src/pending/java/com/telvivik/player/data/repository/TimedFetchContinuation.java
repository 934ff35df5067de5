/*
 * Resume frame for ChannelRepository.loadChannelsWithin. t saves the delivered value, sets the
 * sign bit on label to signal a resume, and calls loadChannelsWithin again with this frame as the
 * continuation.
 */
package com.telvivik.player.data.repository;

import app.lambda.c_2;

public final class TimedFetchContinuation extends c_2 {
   int label;
   Object result;
   final ChannelRepository this$0;

   public TimedFetchContinuation(ChannelRepository owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadChannelsWithin(0L, 0L, 0L, 0, this);
   }
}
