/*
 * Resume frame for ServerManager.loadProbes, with L$0 holding one value across a suspension. t
 * records the delivered value, sets label's sign bit and calls loadProbes again with this frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeStoreContinuation extends c_2 {
   Object L$0;
   int label;
   Object result;
   final ServerManager this$0;

   public ProbeStoreContinuation(ServerManager owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadProbes(this);
   }
}
