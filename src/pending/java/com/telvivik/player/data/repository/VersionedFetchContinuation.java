/*
 * Resume frame for ChannelRepository.loadChannelsInRange. t keeps the delivered value in result,
 * ORs the sign bit into label so the method resumes from its saved step, and calls
 * loadChannelsInRange with this frame.
 */
package com.telvivik.player.data.repository;

import app.lambda.c_2;

public final class VersionedFetchContinuation extends c_2 {
   int label;
   Object result;
   final ChannelRepository this$0;

   public VersionedFetchContinuation(ChannelRepository owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadChannelsInRange(0L, 0L, 0, this);
   }
}
