/*
 * Holds the arguments for one of two screens and replays them when invoked with a composer. Kind 0
 * draws the channel list through PlayerScreenComponents.showChannelList, and any other kind draws
 * ContentSections2.showContent. Each constructor fixes kind, so the values in the loosely typed
 * fields always match the casts of the branch that reads them.
 */
package app.channels2;

import app.player.ui3.ContentSections2;
import app.player.ui3.VodViewModel;

import app.state2.ActionBlock;

import functions.Function1;
import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import util.Function;
import util.Unit;

import java.util.List;
import java.util.Map;

public final class ContentRenderer implements Function2 {
   public final int kind;
   /**
    * items, extras, badge, detail and sections are typed loosely because their meaning depends on
    * kind. For example, badge is a Long for kind 0 and a String for kind 1.
    */
   public final Object items;
   public final String title;
   public final Object extras;
   public final Object badge;
   public final String label;
   public final ActionBlock actions;
   public final Function1 onSelect;
   public final Object detail;
   public final Function sections;
   public final int changed;

   /**
    * List constructor: sets kind 0, and both the detail and sections callbacks take one argument.
    */
   public ContentRenderer(List items, String title, List extras, Long badge, Function1 onSelect, Function1 detail, Function1 sections, String label, ActionBlock actions, int changed) {
      this.kind = 0;
      this.items = items;
      this.title = title;
      this.extras = extras;
      this.badge = badge;
      this.onSelect = onSelect;
      this.detail = detail;
      this.sections = sections;
      this.label = label;
      this.actions = actions;
      this.changed = changed;
   }

   /**
    * View model constructor: sets kind 1, where items holds a VodViewModel, detail a String and
    * sections a two-argument function.
    */
   public ContentRenderer(String title, String label, VodViewModel items, Map extras, String badge, ActionBlock actions, Function1 onSelect, String detail, Function2 sections, int changed) {
      this.kind = 1;
      this.title = title;
      this.label = label;
      this.items = items;
      this.extras = extras;
      this.badge = badge;
      this.actions = actions;
      this.onSelect = onSelect;
      this.detail = detail;
      this.sections = sections;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0: {
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).getClass();
            // Both branches set bit 0 of the captured change bits before updateChangedFlags.
            int flags = ComposerKt.updateChangedFlags(this.changed | 1);
            String label = this.label;
            ActionBlock actions = this.actions;
            PlayerScreenComponents.showChannelList((List) this.items, this.title, (List) this.extras, (Long) this.badge, this.onSelect, (Function1) this.detail, (Function1) this.sections, label, actions, currentComposer, flags);
            return Unit.INSTANCE;
         }
         default: {
            Composer currentComposer = (Composer) composer;
            ((Integer) changed).getClass();
            int flags = ComposerKt.updateChangedFlags(this.changed | 1);
            VodViewModel viewModel = (VodViewModel) this.items;
            String detail = (String) this.detail;
            Function2 sections = (Function2) this.sections;
            ContentSections2.showContent(this.title, this.label, viewModel, (Map) this.extras, (String) this.badge, this.actions, this.onSelect, detail, sections, currentComposer, flags);
            return Unit.INSTANCE;
         }
      }
   }
}
