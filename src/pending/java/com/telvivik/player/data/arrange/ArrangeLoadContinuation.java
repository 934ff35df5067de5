/*
 * Suspension state for ChannelArranger.loadEdits. It holds only the label and result, so that
 * method keeps no locals here across suspension.
 */
package com.telvivik.player.data.arrange;

import a4.Continuation;
import app.lambda.ContinuationImpl;

public final class ArrangeLoadContinuation extends ContinuationImpl {
   int label;
   Object result;
   final ChannelArranger arranger;

   public ArrangeLoadContinuation(ChannelArranger receiver, Continuation completion) {
      super(completion);
      this.arranger = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so loadEdits resumes from this object instead of the zero
      // arguments.
      this.label |= Integer.MIN_VALUE;
      return this.arranger.loadEdits((long) 0, (long) 0, this);
   }
}
