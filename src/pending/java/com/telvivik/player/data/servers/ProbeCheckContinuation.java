/*
 * Resume frame for ServerManager.saveProbes. t saves the resumed value, flags label's sign bit so
 * the method continues from its saved step, and re-enters saveProbes with this frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeCheckContinuation extends c_2 {
   int label;
   Object result;
   final ServerManager this$0;

   public ProbeCheckContinuation(ServerManager owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.saveProbes(null, this);
   }
}
