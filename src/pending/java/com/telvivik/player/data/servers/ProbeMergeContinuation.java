/*
 * Resume frame for ServerManager.connectToServer. L$0 through L$4 keep five object values across
 * suspensions. t stores the result, sets the sign bit of label and re-enters connectToServer with
 * this frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeMergeContinuation extends c_2 {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   int label;
   Object result;
   final ServerManager this$0;

   public ProbeMergeContinuation(ServerManager owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.connectToServer(null, this);
   }
}
