/*
 * Suspension state for ContentEditGroupCollector.emit. One L$ slot keeps a local, and resuming
 * records the result and re-enters emit on the same collector.
 */
package com.telvivik.player.data.arrange;

import a4.Continuation;
import app.lambda.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final ContentEditGroupCollector this$0;

   public TransformContinuation(ContentEditGroupCollector this$0, Continuation completion) {
      super(completion);
      this.this$0 = this$0;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so emit ignores the null value argument and restores from
      // this object.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
