/*
 * Suspension state for ChannelArranger.fixRowPositions. Its I$, J$ and L$ fields keep that
 * method's locals between suspensions, and resuming records the result and calls back in.
 */
package com.telvivik.player.data.arrange;

import app.lambda.ContinuationImpl;

public final class ArrangeGroupContinuation extends ContinuationImpl {
   int I$0;
   long J$0;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   int label;
   Object result;
   final ChannelArranger arranger;

   public ArrangeGroupContinuation(ChannelArranger receiver, ContinuationImpl completion) {
      super(completion);
      this.arranger = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells fixRowPositions this is a resumption, so it ignores the zero and null
      // arguments and restores from this object.
      this.label |= Integer.MIN_VALUE;
      return this.arranger.fixRowPositions((long) 0, null, null, null, this);
   }
}
