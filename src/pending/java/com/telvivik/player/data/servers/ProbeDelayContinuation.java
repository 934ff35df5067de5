/*
 * Resume frame for ServerManager.tryFailover. J$0 keeps a long, and L$0 and L$1 keep two objects
 * across suspensions. t records the result, marks label's sign bit and re-enters tryFailover with
 * this frame.
 */
package com.telvivik.player.data.servers;

import app.lambda.c_2;

public final class ProbeDelayContinuation extends c_2 {
   long J$0;
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final ServerManager this$0;

   public ProbeDelayContinuation(ServerManager owner, c_2 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object t(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.tryFailover(0L, this);
   }
}
