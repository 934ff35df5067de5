/*
 * Resume frame for ServerCheckRunner.run. t stores the delivered value, sets label's sign bit so
 * run resumes rather than restarts, and calls run with this frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeLoopContinuation extends c_2 {
   int label;
   Object result;
   final ServerCheckRunner this$0;

   public ProbeLoopContinuation(ServerCheckRunner owner, a4.d_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.run(this);
   }
}
