/*
 * Suspension state for ChannelArranger.arrangeIfNeeded. Its J$ and L$ fields carry that method's
 * locals across a suspension, and resuming stores the result and re-enters the method.
 */
package com.telvivik.player.data.arrange;

import app.lambda.ContinuationImpl;

public final class ArrangeCommitContinuation extends ContinuationImpl {
   long J$0;
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final ChannelArranger arranger;

   public ArrangeCommitContinuation(ChannelArranger receiver, ContinuationImpl completion) {
      super(completion);
      this.arranger = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the call as a resumption, so the method reads its state from
      // this object instead of the zero and null arguments below.
      this.label |= Integer.MIN_VALUE;
      return this.arranger.arrangeIfNeeded((long) 0, (long) 0, this, null, null);
   }
}
