/*
 * Resume frame for the static ServerManager.selectServer. Three object slots and a boolean slot
 * survive suspensions. t saves the result, sets label's sign bit and calls selectServer with the
 * owner and this frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeSelectContinuation extends c_2 {
   Object L$0;
   Object L$1;
   Object L$2;
   boolean Z$0;
   int label;
   Object result;
   final ServerManager this$0;

   public ProbeSelectContinuation(ServerManager owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ServerManager.selectServer(this.this$0, false, this);
   }
}
