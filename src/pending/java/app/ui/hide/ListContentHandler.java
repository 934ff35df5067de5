/*
 * Given a z.k_2 receiver, passes the captured items to its n0 method as the list size, an
 * ItemFactory, a ListIndexAccessor and a wrapped CategoryItemLambda. The lambda receives every
 * captured field, so each entry's content uses the same store, cache, state and expanded flag as
 * this handler.
 */
package app.ui.hide;

import app.ui.grid.ItemFactory;
import app.ui2.ListIndexAccessor;

import java.util.List;

public final class ListContentHandler implements j4.c_2 {
    public final boolean expanded;
    public final ChannelHideViewModel store;
    public final List items;
    public final MovingState lastItem;
    public final CategoryDetailUi onSelect;
    public final PrefetchCache cache;
    public final int index;
    public final O.Y_2 callbacks;
    public final HideListState state;

    public ListContentHandler(List list, MovingState movingState, CategoryDetailUi categoryDetailUi,
                              ChannelHideViewModel channelHideViewModel, PrefetchCache prefetchCache,
                              boolean z, int i, O.Y_2 mutableState, HideListState hideListState) {
        this.callbacks = mutableState;
        this.state = hideListState;
        this.items = list;
        this.lastItem = movingState;
        this.onSelect = categoryDetailUi;
        this.store = channelHideViewModel;
        this.cache = prefetchCache;
        this.expanded = z;
        this.index = i;
    }

    @Override
    public final Object invoke(Object receiver) {
        z.k_2 lazyListScope = (z.k_2) receiver;
        FlowMapper mapper = new FlowMapper(3);
        List list = this.items;
        // Size is read once per invoke, so later changes to the list reach n0 only when invoke
        // runs again.
        int size = list.size();

        ItemFactory itemFactory = new ItemFactory(mapper, list, 15);
        ListIndexAccessor keyIndex = new ListIndexAccessor(25, this.items);
        // The same items list fills both the first and the last parameter.
        CategoryItemLambda itemLambda = new CategoryItemLambda(this.items, this.lastItem, this.onSelect,
                this.store, this.cache, this.expanded, this.index, this.callbacks, this.state, this.items);
        W.b_2 contentLambda = new W.b_2(1229287273, itemLambda, true);
        lazyListScope.n0(size, itemFactory, null, keyIndex, contentLambda);
        return W3.B_2.a;
    }
}
