/*
 * Suspension state for ChannelArranger.arrangeAll. Its J$ and L$ fields keep that method's locals
 * between suspensions, and resuming records the result and calls back in.
 */
package com.telvivik.player.data.arrange;

import app.lambda.ContinuationImpl;

public final class ArrangeSyncContinuation extends ContinuationImpl {
   long J$0;
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final ChannelArranger arranger;

   public ArrangeSyncContinuation(ChannelArranger receiver, ContinuationImpl completion) {
      super(completion);
      this.arranger = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so arrangeAll reads its saved state here rather than the
      // zero and null arguments.
      this.label |= Integer.MIN_VALUE;
      return this.arranger.arrangeAll((long) 0, (long) 0, this, null);
   }
}
