/*
 * Resume frame for the static ServerHealthChecker.checkConnectivity. t stores the delivered value,
 * sets the sign bit on label, and calls checkConnectivity again, passing the owning checker and
 * this frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeCountContinuation extends c_2 {
   int label;
   Object result;
   final ServerHealthChecker this$0;

   public ProbeCountContinuation(ServerHealthChecker owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return ServerHealthChecker.checkConnectivity(this.this$0, null, this);
   }
}
