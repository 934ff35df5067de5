/*
 * Stores the arguments of a labelled toggle control and draws it when invoked with a composer.
 * Kind 0 calls PlayerScreenComponents.showToggleChip, and any other kind calls
 * ToggleRowComponents.showToggleRow, both with the same argument order. The constructor used sets
 * kind, and the two constructors differ only in where the modifier sits among their parameters.
 */
package app.channels2;

import runtime.Composer;
import runtime.ComposerKt;

import ui.Modifier;

import chips.ToggleRowComponents;

import functions.Function0;
import functions.Function2;

import util.Unit;

public final class PlayerComposable implements Function2 {
   public final int kind;
   public final String text;
   public final Modifier modifier;
   public final boolean enabled;
   public final Function0 onClick;
   public final int changedBits;
   public final int defaultBits;

   /**
    * Modifier second: builds kind 1, the toggle row.
    */
   public PlayerComposable(String text, Modifier modifier, boolean enabled, Function0 onClick, int changedBits, int defaultBits) {
      this.kind = 1;
      this.text = text;
      this.modifier = modifier;
      this.enabled = enabled;
      this.onClick = onClick;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   /**
    * Modifier last: builds kind 0, the toggle chip.
    */
   public PlayerComposable(String text, boolean enabled, Function0 onClick, Modifier modifier, int changedBits, int defaultBits) {
      this.kind = 0;
      this.text = text;
      this.enabled = enabled;
      this.onClick = onClick;
      this.modifier = modifier;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0: {
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).getClass();
            // changedBits gets bit 0 set before updateChangedFlags, so 2 becomes 3, while
            // defaultBits passes through untouched.
            int flags = ComposerKt.updateChangedFlags(this.changedBits | 1);
            PlayerScreenComponents.showToggleChip(flags, this.defaultBits, currentComposer, this.modifier, this.onClick, this.text, this.enabled);
            return Unit.INSTANCE;
         }
         default: {
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).getClass();
            int flags = ComposerKt.updateChangedFlags(this.changedBits | 1);
            ToggleRowComponents.showToggleRow(flags, this.defaultBits, currentComposer, this.modifier, this.onClick, this.text, this.enabled);
            return Unit.INSTANCE;
         }
      }
   }
}
