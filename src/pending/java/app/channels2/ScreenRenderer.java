/*
 * Replays a channel header call with its captured channel, selection and change bits. Kind 0 goes
 * to PlayerScreenComponents.showChannelHeader, and any other kind goes to
 * BackupScreenKt.showHeader.
 */
package app.channels2;

import app.data.model.Channel;

import app.channels.BackupScreenKt;

import runtime.Composer;
import runtime.ComposerKt;

import functions.Function2;

import util.Unit;

public final class ScreenRenderer implements Function2 {
   public final int kind;
   public final Channel channel;
   public final boolean selected;
   public final int changed;

   /**
    * kind is a constructor argument, so the caller picks the header; any value other than 0
    * selects BackupScreenKt.
    */
   public ScreenRenderer(Channel channel, boolean selected, int changed, int kind) {
      this.kind = kind;
      this.channel = channel;
      this.selected = selected;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      int kind = this.kind;
      Composer currentComposer = (Composer) composer;
      Integer changedArgument = (Integer) changed;
      switch (kind) {
         case 0: {
            changedArgument.getClass();
            // Both branches set bit 0 of the stored bits before updateChangedFlags, so 2 becomes
            // 3.
            int flags = ComposerKt.updateChangedFlags(this.changed | 1);
            PlayerScreenComponents.showChannelHeader(this.channel, this.selected, currentComposer, flags);
            return Unit.INSTANCE;
         }
         default: {
            changedArgument.intValue();
            int flags = ComposerKt.updateChangedFlags(this.changed | 1);
            BackupScreenKt.showHeader(this.channel, this.selected, currentComposer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
