/*
 * Resume frame for ChannelRepository.countChannels. t saves the resumed value, ORs the sign bit
 * into label so the call continues from its saved step, and re-invokes countChannels with this
 * frame.
 */
package com.telvivik.player.data.repository;

import app.lambda.c_2;

public final class SourceCollectContinuation extends c_2 {
   int label;
   Object result;
   final ChannelRepository this$0;

   public SourceCollectContinuation(ChannelRepository owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.countChannels(null, null, this);
   }
}
