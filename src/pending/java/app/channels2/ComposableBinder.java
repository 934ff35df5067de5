/*
 * Captures every argument of a channel details call so it can be replayed later as a two-argument
 * function of composer and change flags. On invoke it forwards them unchanged to
 * PlayerScreenComponents.showChannelDetails.
 */
package app.channels2;

import app.data.model.Channel;

import ui.Modifier;

import functions.Function0;
import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import util.Unit;

public final class ComposableBinder implements Function2 {
   public final Channel channel;
   public final boolean favorite;
   public final boolean hidden;
   public final Modifier modifier;
   public final Function0 onFirst;
   public final Function0 onSecond;
   public final Function0 onThird;
   public final int changed;

   public ComposableBinder(Channel channel, boolean favorite, boolean hidden, Modifier modifier, Function0 onFirst, Function0 onSecond, Function0 onThird, int changed) {
      this.channel = channel;
      this.favorite = favorite;
      this.hidden = hidden;
      this.modifier = modifier;
      this.onFirst = onFirst;
      this.onSecond = onSecond;
      this.onThird = onThird;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer) composer;
      ((Integer) changed).getClass();
      // The stored bits get bit 0 set before updateChangedFlags, so 4 becomes 5. The incoming
      // changed argument is only cast, and a null one fails with a NullPointerException.
      int flags = ComposerKt.updateChangedFlags(this.changed | 1);
      PlayerScreenComponents.showChannelDetails(this.channel, this.favorite, this.hidden, this.modifier, this.onFirst, this.onSecond, this.onThird, currentComposer, flags);
      return Unit.INSTANCE;
   }
}
