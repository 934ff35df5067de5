/*
 * Builds the content of a lazy list: one fixed leading cell keyed "live_tv_ad_cell_zero" with
 * content type "ad", followed by a block of paged channel items that begins at startIndex. The
 * shared MutableState reaches only the leading cell. The selection, focus and callback values go
 * to a PlayerSection that renders the paged block.
 */
package app.channels2;

import paging.LazyPagingItems;

import runtime.MutableState;

import lazy.LazyListScope;

import app.ui2.ScreenContent2;
import app.hide.ui.ScrollLabelAction;
import app.details.KeyMapper;

import app.state2.ActionBlock;

import lambdas.ComposableLambda;

import functions.Function1;

import java.util.Set;

import util.Unit;

public final class LazyListContent implements Function1 {
   public final LazyPagingItems channels;
   public final int startIndex;
   public final MutableState state;
   public final Set selectedIds;
   public final boolean highlighted;
   public final ActionBlock focusedState;
   public final ActionBlock selectedKey;
   public final String selectedId;
   public final Function1 onClick;
   public final Function1 onDismiss;
   public final Function1 onSelect;

   public LazyListContent(LazyPagingItems channels, int startIndex, MutableState state, Set selectedIds, boolean highlighted, ActionBlock focusedState, ActionBlock selectedKey, String selectedId, Function1 onClick, Function1 onDismiss, Function1 onSelect) {
      this.channels = channels;
      this.startIndex = startIndex;
      this.state = state;
      this.selectedIds = selectedIds;
      this.highlighted = highlighted;
      this.focusedState = focusedState;
      this.selectedKey = selectedKey;
      this.selectedId = selectedId;
      this.onClick = onClick;
      this.onDismiss = onDismiss;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke(Object p1) {
      LazyListScope scope = (LazyListScope) p1;
      MutableState state = this.state;
      // The leading cell is emitted on every invocation, whatever the channel count, so the list
      // always has at least one item.
      ScreenContent2 adContent = new ScreenContent2(26, state);
      scope.item("live_tv_ad_cell_zero", "ad", new ComposableLambda(-1421985628, adContent, true));
      LazyPagingItems channels = this.channels;
      int itemCount = channels.getItemCount();
      int startIndex = this.startIndex;
      // Items before the start index are not listed; the count never goes below zero.
      int remaining = itemCount - startIndex;
      // For example, 10 loaded items with startIndex 3 list 7, and 2 items with startIndex 5 list
      // none.
      int count = remaining < 0 ? 0 : remaining;
      // Both the key builder and PlayerSection receive the same channels and startIndex.
      ScrollLabelAction key = new ScrollLabelAction(channels, startIndex, 2);
      KeyMapper contentType = new KeyMapper(23);
      Function1 onDismiss = this.onDismiss;
      Function1 onSelect = this.onSelect;
      PlayerSection section = new PlayerSection(startIndex, channels, this.selectedIds, this.highlighted, this.focusedState, this.selectedKey, this.selectedId, this.onClick, onDismiss, onSelect);
      scope.itemAt(count, key, contentType, new ComposableLambda(-82764165, section, true));
      return Unit.INSTANCE;
   }
}
