/*
 * Suspension state for the static ChannelArranger.applyHiddenKeys. Its two J$ and four L$ fields
 * keep that method's locals, and resuming re-enters it with the arranger as receiver.
 */
package com.telvivik.player.data.arrange;

import app.lambda.ContinuationImpl;

public final class ArrangeStepContinuation extends ContinuationImpl {
   long J$0;
   long J$1;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   int label;
   Object result;
   final ChannelArranger arranger;

   public ArrangeStepContinuation(ChannelArranger receiver, ContinuationImpl completion) {
      super(completion);
      this.arranger = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so applyHiddenKeys restores its state from this object
      // instead of the zero arguments.
      this.label |= Integer.MIN_VALUE;
      return ChannelArranger.applyHiddenKeys(this.arranger, (long) 0, (long) 0, this);
   }
}
