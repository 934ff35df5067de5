/*
 * Captures the arguments of a channel details row and forwards them to
 * ChannelDetailsScreens.showChannelDetails. It is invoked as a three-argument function of row
 * scope, composer and change value.
 */
package app.channels2;

import app.data.model.Channel;
import app.data.model.ChannelRepository;

import functions.Function1;
import functions.Function3;

import layout.RowScope;

import runtime.Composer;

import util.Unit;

import java.util.List;

public final class RowRenderer implements Function3 {
   public final Channel state;
   public final List items;
   public final int count;
   public final boolean selected;
   public final boolean enabled;
   public final ChannelRepository modifier;
   public final Function1 onClick;
   public final Function1 onLongClick;
   public final boolean visible;

   public RowRenderer(Channel state, List items, int count, boolean selected, boolean enabled, ChannelRepository modifier, Function1 onClick, Function1 onLongClick, boolean visible) {
      this.state = state;
      this.items = items;
      this.count = count;
      this.selected = selected;
      this.enabled = enabled;
      this.modifier = modifier;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.visible = visible;
   }

   @Override
   public final Object invoke(Object parent, Object composer, Object changed) {
      // The row scope is cast but not passed on, and the incoming change value is only read. The
      // forwarded call always receives 0 as its flags, never a value derived from the caller's
      // argument.
      RowScope scope = (RowScope) parent;
      Composer currentComposer = (Composer) composer;
      ((Number) changed).intValue();
      Function1 onLongClick = this.onLongClick;
      boolean visible = this.visible;
      ChannelDetailsScreens.showChannelDetails(this.state, this.items, this.count, this.selected, this.enabled, this.modifier, this.onClick, onLongClick, visible, currentComposer, 0);
      return Unit.INSTANCE;
   }
}
