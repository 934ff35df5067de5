/*
 * Defers a call of a one-argument callback with a fixed ChannelOption, turning it into a
 * no-argument function. Every kind invokes the callback with that option and returns Unit.
 */
package app.channels2;

import functions.Function0;
import functions.Function1;

import util.Unit;

public final class ThunkAction implements Function0 {
   public final int kind;
   public final Function1 callback;
   public final ChannelOption argument;

   public ThunkAction(Function1 callback, ChannelOption argument, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            this.callback.invoke(this.argument);
            return Unit.INSTANCE;
         }
         default: {
            this.callback.invoke(this.argument);
            return Unit.INSTANCE;
         }
      }
   }
}
