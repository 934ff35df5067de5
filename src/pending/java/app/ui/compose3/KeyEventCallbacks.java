/*
 * Adapts raw Android key events to replaceable callbacks: onKey uses keyCallback and onPreviewKey
 * uses previewKeyCallback, each given the event wrapped in a KeyEventWrapper.
 */
package app.ui.compose3;

import ui.ModifierNode;

import android.view.KeyEvent;

import functions.Function1;

public final class KeyEventCallbacks extends ModifierNode implements KeyEventHandler {
   public Function1 keyCallback;
   public Function1 previewKeyCallback;

   // Without a callback the event is left unhandled.
   @Override
   public final boolean onKey(KeyEvent event) {
      Function1 callback = this.keyCallback;
      // The callback must return a Boolean, since any other result fails the cast; that Boolean is
      // what onKey reports.
      return callback != null ? ((Boolean) callback.invoke(new KeyEventWrapper(event))).booleanValue() : false;
   }

   @Override
   public final boolean onPreviewKey(KeyEvent event) {
      Function1 callback = this.previewKeyCallback;
      return callback != null ? ((Boolean) callback.invoke(new KeyEventWrapper(event))).booleanValue() : false;
   }
}
