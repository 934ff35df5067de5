/*
 * Resume frame for ConfigRepository.fetch. t stores the delivered value in result, sets the sign
 * bit of label and calls fetch again with this frame as its continuation.
 */
package com.telvivik.player.data.repository;

import app.lambda.c_2;

public final class ClockContinuation extends c_2 {
   int label;
   Object result;
   final ConfigRepository this$0;

   public ClockContinuation(ConfigRepository owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetch(0L, this);
   }
}
