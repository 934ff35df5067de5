/*
 * Adds one lazy item per entry of a list fixed at construction, each drawn by a ListItemContent.
 * The prefetch cache arrives as the second argument of each call. Everything else the rows need is
 * captured at construction and handed unchanged to every row: the item state, map, both states,
 * HideListState, view model, selection, ActionBlock, title and slot content.
 */
package app.ui.hide;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import app.state2.ActionBlock;
import app.ui2.ListIndexAccessor;
import composition.ComposableBlock;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lists.KeyFunction;
import mappers.IdentityMapper;

public final class ListRenderer implements Function2 {
    public final List items;
    public final MovingState itemState;
    public final Map map;
    public final MutableState stateG;
    public final MutableState stateM;
    public final HideListState view;
    public final ChannelHideViewModel navigator;
    public final ChannelSelection filter;
    public final ActionBlock state;
    public final String title;
    public final Function2 callback;

    @Override
    public final Object invoke(Object lmn, Object opq) {
        LazyListScope scope = (LazyListScope)lmn;
        // The cache is supplied per call, so the same renderer can be invoked with a different
        // PrefetchCache each time.
        final PrefetchCache prefetchCache = (PrefetchCache)opq;
        final IdentityMapper mapper = new IdentityMapper(27);
        final List list = this.items;
        final int size = list.size();
        final KeyFunction key = new KeyFunction(mapper, list, 14);
        final ListIndexAccessor contentType = new ListIndexAccessor(24, list);
        // The argument order here differs from the constructor. stateM goes after title, and the
        // list is passed both first and next to last. Keep this order when changing either
        // signature.
        final ListItemContent content = new ListItemContent(list, prefetchCache, itemState, map, stateG, view, navigator, filter, state, title, stateM, list, callback);
        final ComposableBlock l1 = new ComposableBlock(-1091073711, content, true);
        scope.items(size, key, contentType, l1);
        return Unit.INSTANCE;
    }
    
    /**
     * mutableState is stored as stateG, mutableState2 as stateM, and slotContent as callback.
     */
    public ListRenderer(final List list, final MovingState itemState, final Map map, final MutableState mutableState, final HideListState view, final ChannelHideViewModel navigator, final ChannelSelection channelSelection, final ActionBlock state, final String title, final MutableState mutableState2, final Function2 slotContent) {
        this.items = list;
        this.itemState = itemState;
        this.map = map;
        this.stateG = mutableState;
        this.view = view;
        this.navigator = navigator;
        this.filter = channelSelection;
        this.state = state;
        this.title = title;
        this.stateM = mutableState2;
        this.callback = slotContent;
    }
}
