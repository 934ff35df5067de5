/*
 * Suspension state for ChannelArranger.isUpToDate. One J$ slot keeps a long local, and resuming
 * stores the result and calls that method again.
 */
package com.telvivik.player.data.arrange;

import a4.Continuation;
import app.lambda.ContinuationImpl;

public final class StepSuspendContinuation extends ContinuationImpl {
   long J$0;
   int label;
   Object result;
   final ChannelArranger arranger;

   public StepSuspendContinuation(ChannelArranger arranger, Continuation completion) {
      super(completion);
      this.arranger = arranger;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags the state machine as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      // The zero and null arguments are placeholders; isUpToDate recovers its real state from this
      // object because of the flag set above.
      return this.arranger.isUpToDate((long) 0, (long) 0, null, this);
   }
}
