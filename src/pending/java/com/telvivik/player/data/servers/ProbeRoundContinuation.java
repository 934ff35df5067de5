/*
 * Resume frame for ServerManager.labelForServer, with L$0 and L$1 keeping two values across
 * suspensions. t stores the result, marks label's sign bit and re-enters labelForServer with this
 * frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeRoundContinuation extends c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final ServerManager this$0;

   public ProbeRoundContinuation(ServerManager owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.labelForServer(null, this);
   }
}
