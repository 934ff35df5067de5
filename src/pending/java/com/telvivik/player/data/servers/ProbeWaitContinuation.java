/*
 * Resume frame for ServerManager.isRelayActive. t keeps the resumed value, sets the sign bit on
 * label to mark a resume, and calls isRelayActive again with this frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeWaitContinuation extends c_2 {
   int label;
   Object result;
   final ServerManager this$0;

   public ProbeWaitContinuation(ServerManager owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.isRelayActive(this);
   }
}
